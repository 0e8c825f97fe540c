/*
 * Resolves its folder lazily from DiskManagerBase.dirMap on the first getFile and caches it until
 * clear. The directory is created again whenever it is missing.
 */
package diskmodel;

import java.io.File;

import diskcache.DiskManagerBase;

/**
 * A folder named subDir under one of DiskManagerBase's locations (the location itself when
 * subDir is null).
 */
public class CacheTypeImpl extends CacheType {
    private final int type;
    private final int location;
    private final String subDir;
    private File file;

    public CacheTypeImpl(int type, int location, String subDir) {
        this.type = type;
        this.location = location;
        this.subDir = subDir;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public synchronized File getFile() {
        if (file == null) {
            // A location missing from dirMap gives a null base, and with subDir set the path is
            // then just subDir.
            File base = DiskManagerBase.dirMap.get(location);
            file = subDir == null ? base : new File(base, subDir);
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    @Override
    public synchronized void clear() {
        file = null;
    }
}
