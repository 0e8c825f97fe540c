package diskmodel;

import java.io.File;

/**
 * What is known of one cache folder: its type, file and name, size (also as text) and share of
 * the total, and the file counts a scan of its root folder finds per kind.
 */
public class ScanResult {
    public int type;
    public File file;
    public File rootDir;
    public String name;
    public long lastModified;
    public long size;
    public String sizeText;
    public float ratio;

    public int fileCount;
    public long totalSize;
    public int audioCount;
    public int videoCount;
    public int documentCount;
    public int pictureCount;
    public int apkCount;
    public int zipCount;
    public int otherCount;

    public ScanResult(int flag) {
    }

    /** After the folder is deleted: nothing is left in it. */
    public void clear() {
        size = 0;
        sizeText = null;
        ratio = 0f;
        fileCount = 0;
        totalSize = 0;
        audioCount = 0;
        videoCount = 0;
        documentCount = 0;
        pictureCount = 0;
        apkCount = 0;
        zipCount = 0;
        otherCount = 0;
    }
}
