/*
 * Builds one shared, mutable map from category name to the set of file extensions in that
 * category, filled once in a static initializer when the class loads. FileScanner reads it to sort
 * files into these buckets, and a file whose extension is in none of the sets is counted as
 * "others" there.
 */
package app.file;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FileCategories {
    /**
     * Keys are the category names that FileScanner.collectStats reads back by literal ("video",
     * "document", "picture", "audio", "apk", "zip"), so renaming a key here makes that lookup
     * return null there.
     */
    public static final Map<String, Set<String>> CATEGORIES = new HashMap<>(6);

    static {
        // Entries must be lowercase and have no dot, because the scanner lowercases the text after
        // the last dot. An extension placed in two sets is counted under whichever category the
        // HashMap iterates first.
        Set<String> videoExtensions = new HashSet<>();
        videoExtensions.add("mp4");
        videoExtensions.add("avi");
        videoExtensions.add("wmv");
        videoExtensions.add("flv");
        CATEGORIES.put("video", videoExtensions);

        Set<String> documentExtensions = new HashSet<>();
        documentExtensions.add("txt");
        documentExtensions.add("pdf");
        documentExtensions.add("doc");
        documentExtensions.add("docx");
        documentExtensions.add("xls");
        documentExtensions.add("xlsx");
        CATEGORIES.put("document", documentExtensions);

        Set<String> imageExtensions = new HashSet<>();
        imageExtensions.add("jpg");
        imageExtensions.add("jpeg");
        imageExtensions.add("png");
        imageExtensions.add("svg");
        // Matching is exact string equality, so "svga" needs its own entry and is not covered by
        // "svg".
        imageExtensions.add("svga");
        imageExtensions.add("bmp");
        imageExtensions.add("gif");
        CATEGORIES.put("picture", imageExtensions);


        Set<String> audioExtensions = new HashSet<>();
        audioExtensions.add("mp3");
        audioExtensions.add("flac");
        audioExtensions.add("aac");
        audioExtensions.add("ogg");
        CATEGORIES.put("audio", audioExtensions);

        Set<String> apkExtensions = new HashSet<>();
        apkExtensions.add("apk");
        CATEGORIES.put("apk", apkExtensions);

        Set<String> zipExtensions = new HashSet<>();
        zipExtensions.add("zip");
        zipExtensions.add("rar");
        zipExtensions.add("7z");
        CATEGORIES.put("zip", zipExtensions);
    }
}
