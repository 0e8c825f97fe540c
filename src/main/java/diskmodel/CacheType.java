package diskmodel;

import java.io.File;

/**
 * One registered app folder: its type id and the folder it resolves to.
 */
public abstract class CacheType {

    public abstract int getType();

    /** The folder, created when missing. */
    public abstract File getFile();

    /** A file named name inside the folder. */
    public File getFile(String name) {
        return new File(getFile(), name);
    }

    /** The folder (getFile under the names the download and pet screens call). */
    public File getDirectory() {
        return getFile();
    }

    public File getFolder() {
        return getFile();
    }

    public File getRootDir() {
        return getFile();
    }

    /** The folder's absolute path. */
    public String getDirName() {
        return getFile().getAbsolutePath();
    }

    /** Whether the contents of oldDir must move to newDir when this entry replaces the old one. */
    public boolean needsMigration(String oldDir, String newDir) {
        return oldDir != null && !oldDir.equals(newDir);
    }

    /** Forgets the resolved folder, so it is resolved again against the current locations. */
    public abstract void clear();
}
