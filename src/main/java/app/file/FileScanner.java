/*
 * Counts the files under a directory tree by category and sums their sizes, then writes the totals
 * into a ScanResult. collectStats is the entry point: it checks the root, seeds categoryCounts
 * with zero for every category in FileCategories.CATEGORIES plus "others", walks the tree through
 * scanFiles, and copies the counts out. scanFiles recurses into subdirectories and sorts each file
 * by the lowercase text after its last dot. fileCount and totalSize are instance fields that each
 * scan adds to.
 */
package app.file;

import diskmodel.ScanResult;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class FileScanner {
    
    public Map<String, Set<String>> categoryExtensions;
    public int fileCount;
    public long totalSize;
    /**
     * Holds one counter per category key plus "others". scanFiles reads each counter before it
     * increments it, so a key must be seeded first, or the read returns null and unboxing throws.
     */
    public ConcurrentHashMap<String, Integer> categoryCounts;
    
    public FileScanner() {
        this.categoryExtensions = FileCategories.CATEGORIES;
        this.categoryCounts = new ConcurrentHashMap<>(categoryExtensions.size());
    }
    
    /**
     * Calling this before collectStats has seeded categoryCounts throws on the first counted file.
     * Example: "Clip.MP4" yields "mp4", so video goes up by one; "notes" has no dot, yields
     * "notes" and lands in others.
     */
    public final void scanFiles(File f) {
        boolean isMatched;
        if (f.isFile()) {
            isMatched = false;
            for (Map.Entry<String, Set<String>> entry : categoryExtensions.entrySet()) {
                // The extension is everything after the last dot, lowercased: "a.tar.GZ" gives
                // "gz", and a name with no dot is used whole.
                String extension = f.getName().substring(f.getName().lastIndexOf(".") + 1).toLowerCase();
                if (entry.getValue().contains(extension)) {
                    categoryCounts.put(entry.getKey(), categoryCounts.get(entry.getKey()) + 1);
                    isMatched = true;
                    break;
                }
            }
            ++this.fileCount;
            this.totalSize += f.length();
            if (!isMatched) {
                categoryCounts.put("others", categoryCounts.get("others") + 1);
            }
        } else {
            // Names starting with a dot are dropped, so hidden files and hidden directories are
            // neither counted nor descended into.
            File[] list = f.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File f, String filename) {
                    return !filename.startsWith(".");
                }
            });
            // The directory could not be read
            if (list == null) {
                return;
            }
            for (File fi : list) {
                if (!fi.isDirectory()) {
                    isMatched = false;
                    for (Map.Entry<String, Set<String>> entry : categoryExtensions.entrySet()) {
                        String extension = fi.getName().substring(fi.getName().lastIndexOf(".") + 1).toLowerCase();
                        if (entry.getValue().contains(extension)) {
                            categoryCounts.put(entry.getKey(), categoryCounts.get(entry.getKey()) + 1);
                            isMatched = true;
                            break;
                        }
                    }
                    ++this.fileCount;
                    this.totalSize += fi.length();
                    if (!isMatched) {
                        categoryCounts.put("others", categoryCounts.get("others") + 1);
                    }
                } else {
                    // Recursion depth follows directory depth, and each subdirectory is listed and
                    // filtered the same way.
                    scanFiles(fi);
                }
            }
        }
    }
    
    public void collectStats(ScanResult scanResult) {
    
        File rootDir = scanResult.rootDir;
        // A null root, a missing root or a plain file returns here and leaves scanResult
        // untouched.
        if (rootDir == null || !rootDir.exists() || rootDir.isFile()) {
            return;
        }
        
        for (String category : categoryExtensions.keySet()) {
            categoryCounts.put(category, 0);
        }
        // Add a count for uncategorized files
        categoryCounts.put("others", 0);
        
        FileScanner.this.scanFiles(rootDir);
        
        scanResult.audioCount = categoryCounts.get("audio");
        scanResult.videoCount = categoryCounts.get("video");
        scanResult.documentCount = categoryCounts.get("document");
        scanResult.pictureCount = categoryCounts.get("picture");
        scanResult.apkCount = categoryCounts.get("apk");
        scanResult.zipCount = categoryCounts.get("zip");
        scanResult.otherCount = categoryCounts.get("others");
        scanResult.totalSize = totalSize;
        scanResult.fileCount = fileCount;
    }
}
