/*
 * Builds lists of MediaData in one of two ways: from the content resolver, or from the files
 * directly inside one directory. The query methods run a single query on QUERY_URI with the
 * PROJECTION columns, one of three selection/argument pairs and SORT_ORDER. They read each row by
 * column name, keep rows whose path passes FileChecker.isValidFile, and tag each kept row 3000 or
 * 3001. The listing methods walk dir.listFiles() and classify each child with
 * MediaFileUtils.isImage and isVideo. Most methods take one or two limits: zero means no limit,
 * and any other value n keeps an item only if its size or its duration, depending on the method,
 * is at most n * 1000. A null context, an empty path or unavailable storage returns null, while
 * the two scan methods only hand their arguments to a new MediaQueryTask.
 */
package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ks.media.bean.MediaData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediapicker2.MediaQueryCallback;
import mediapicker2.MediaQueryTask;
import infra.util.file.path.check.FileChecker;
import mediafile.MediaFileUtils;

/**
 * Holds no fields, so no state carries from one call to the next. QUERY_URI, PROJECTION and the
 * SELECTION_ and SELECTION_ARGS_ constants are not declared in this class body, so they are
 * reached through the implemented interfaces.
 */
public final class MediaFileFinder implements MediaFileLister, MediaStoreQuery {

    /**
     * Both constructors leave the instance with nothing to set up, since the class declares no
     * fields.
     */
    public MediaFileFinder() {
    }

    public MediaFileFinder(int dummy) {
    }

    /**
     * Uses the SELECTION_IMAGES filter and keeps only rows whose path passes
     * FileChecker.isValidFile. Each kept row is tagged type 3000. Duration is always stored as 0
     * here because the PROJECTION[8] column is not read.
     */
    @Override
    public List<MediaData> queryAllVideos(Context context) {
        // A null context returns null, not an empty list, so callers must check for null before
        // iterating; every query method here follows this rule.
        if (context == null) {
            return null;
        }

        // A fresh list is built on each call and handed to the caller; nothing in this class keeps
        // a reference to it.
        List<MediaData> videos = new ArrayList<>();
        // The resolver may return a null cursor; that case skips the loop and returns the empty
        // list. Rows are only appended, so the list keeps the order SORT_ORDER gave the cursor.
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_IMAGES, SELECTION_ARGS_IMAGES, SORT_ORDER);
        // The finally block closes the cursor even when getColumnIndexOrThrow throws
        // IllegalArgumentException for a column absent from the result. The exception then reaches
        // the caller without the cursor being left open.
        try {
        // moveToFirst returns false for an empty result and guards the do-while; without it the
        // body would read from a cursor positioned before the first row.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are looked up by the names at PROJECTION indices 0, 1, 2, 4, 6 and 7.
                // Index 3 is not read in this method, and no method in this class reads index 5.
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = 0;

                // A row failing isValidFile is dropped silently; nothing counts or reports skipped
                // rows.
                if (FileChecker.isValidFile(path)) {
                    videos.add(new MediaData(path, name, date, size, duration, width, height, 3000));
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // An empty list can mean no rows, a null cursor, or every row failing the path check; the
        // caller cannot tell these apart.
        return videos;
    }

    /**
     * Reads the same SELECTION_IMAGES rows and fields as queryAllVideos, with duration again fixed
     * at 0, but adds a filter. A videoDurationLimit of zero keeps every valid row; any other value
     * keeps a row only when its size column is at most the limit times 1000.
     */
    @Override
    public List<MediaData> queryVideosWithin(Context context, long videoDurationLimit) {
        if (context == null) {
            return null;
        }

        List<MediaData> videos = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_IMAGES, SELECTION_ARGS_IMAGES, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = 0;

                if (FileChecker.isValidFile(path)) {
                    // Example: a limit of 5 gives a bound of 5000, so a size of 4800 is kept and
                    // 5200 is dropped. A negative limit gives a negative bound, so only rows whose
                    // size is at most that negative value pass.
                    if (videoDurationLimit == 0) {
                        videos.add(new MediaData(path, name, date, size, duration, width, height, 3000));
                    } else if (size <= videoDurationLimit * 1000L) {
                        videos.add(new MediaData(path, name, date, size, duration, width, height, 3000));
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * Uses SELECTION_ALL with no limit. A row is kept only if its PROJECTION[3] text names an
     * image or video media type and its path passes isValidFile. Images are tagged 3000 and videos
     * 3001, with duration read from PROJECTION[8].
     */
    @Override
    public List<MediaData> queryAllMedia(Context context) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        // Whatever rows SELECTION_ALL returns, only those whose PROJECTION[3] value matches the
        // image or video media type survive the check below.
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                // PROJECTION[3] is read as text and compared with the String.valueOf form of the
                // MediaStore media-type constants. A null value or any other type therefore fails
                // both equals calls, and the row is skipped before the path check.
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                // Unlike the SELECTION_IMAGES methods, duration is read from PROJECTION[8] for
                // every row, images included, and stored as read.
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        // The enclosing check guarantees the value is one of the two constants, so
                        // anything that is not the image constant must be the video one and gets
                        // 3001.
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * Runs the SELECTION_ALL query with the same type and path checks as queryAllMedia. Rows
     * tagged 3000 are always kept. Rows tagged 3001 pass through audioDurationLimit, compared with
     * the size column scaled by 1000, with zero meaning no limit.
     */
    @Override
    public List<MediaData> queryMediaWithAudioLimit(Context context, long audioDurationLimit) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        // The two type checks are exclusive because type holds a single value, so
                        // each row is added at most once.
                        if (type == 3000) {
                            medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                        }
                        if (type == 3001) {
                            if (audioDurationLimit == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (size <= audioDurationLimit * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * Uses the SELECTION_VIDEOS filter and keeps every row whose path passes isValidFile, tagged 3001,
     * with duration read from PROJECTION[8]. No limit is applied.
     */
    @Override
    public List<MediaData> queryAudio(Context context) {
        if (context == null) {
            return null;
        }

        List<MediaData> audios = new ArrayList<>();
        // SELECTION_VIDEOS with SELECTION_ARGS_VIDEOS is the only filter. No PROJECTION[3] check
        // runs here, so the 3001 tag comes from the choice of filter alone.
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_VIDEOS, SELECTION_ARGS_VIDEOS, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (FileChecker.isValidFile(path)) {
                    audios.add(new MediaData(path, name, date, size, duration, width, height, 3001));
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return audios;
    }

    /**
     * Reads the same SELECTION_VIDEOS rows as queryAudio but applies durationLimit to the duration
     * column, not to size, with zero meaning no limit.
     */
    @Override
    public List<MediaData> queryAudioWithin(Context context, long durationLimit) {
        if (context == null) {
            return null;
        }

        List<MediaData> audios = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_VIDEOS, SELECTION_ARGS_VIDEOS, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (FileChecker.isValidFile(path)) {
                    if (durationLimit == 0) {
                        audios.add(new MediaData(path, name, date, size, duration, width, height, 3001));
                    } else if (duration <= durationLimit * 1000L) {
                        audios.add(new MediaData(path, name, date, size, duration, width, height, 3001));
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return audios;
    }

    /**
     * Uses SELECTION_ALL rows, typed as in queryAllMedia. audioLimit applies to rows tagged 3000
     * and videoLimit to rows tagged 3001. Both compare the size column scaled by 1000, and zero
     * disables that side's limit.
     */
    @Override
    public List<MediaData> queryMediaWithSharedLimit(Context context, long audioLimit, long videoLimit) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        // Each tag checks only its own limit. For example, audioLimit 0 with
                        // videoLimit 10 keeps every 3000 row but only the 3001 rows with size at
                        // most 10000.
                        if (type == 3000) {
                            if (audioLimit == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (size <= audioLimit * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                        if (type == 3001) {
                            if (videoLimit == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (size <= videoLimit * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * Differs from queryMediaWithSharedLimit only in the 3001 branch, which tests the duration
     * column rather than size.
     */
    @Override
    public List<MediaData> queryMediaWithSeparateLimits(Context context, long audioLimit, long videoLimit) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        // size limit for type 3000, duration limit for type 3001
                        if (type == 3000) {
                            if (audioLimit == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (size <= audioLimit * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                        if (type == 3001) {
                            if (videoLimit == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (duration <= videoLimit * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * Lists only the direct children of path; subdirectories are not walked. It keeps files that
     * MediaFileUtils.isImage accepts, tagged 3000 with duration, width and height 0. durationLimit
     * is compared with getFileSize scaled by 1000, with zero meaning no limit.
     */
    @Override
    public List<MediaData> listDirectoryVideosWithin(String path, long durationLimit) {
        // A null or empty path, or storage reported unavailable, returns null. A path that does
        // not exist or is not a directory instead returns an empty list, so callers see two
        // different empty outcomes.
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> videos = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            // listFiles returns null when the directory cannot be read, which is then handled like
            // an empty directory. No sort is applied, so entries come back in the order listFiles
            // gives.
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    // The size is read once per file before classification, so it is fetched even
                    // for files that are then skipped.
                    final long length = MediaFileUtils.getFileSize(file);
                    if (MediaFileUtils.isImage(filePath)) {
                        if (durationLimit == 0) {
                            videos.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        } else if (length <= durationLimit * 1000L) {
                            videos.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        }
                    }
                }
            }
        }

        return videos;
    }

    /**
     * Adds the files isVideo accepts to the image listing of listDirectoryVideosWithin.
     * durationLimit bounds only images, by size; every video is kept regardless of the limit.
     */
    @Override
    public List<MediaData> listDirectoryMediaWithin(String path, long durationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    // isImage is tested first and isVideo only in the else branch, so a path both
                    // accept is listed once, as 3000.
                    if (MediaFileUtils.isImage(filePath)) {
                        if (durationLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        } else if (length <= durationLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        }
                    } else if (MediaFileUtils.isVideo(filePath)) {
                        // getDimensions may return null, in which case the ternaries store 0 for
                        // width and height. Otherwise wh[0] goes in as width and wh[1] as height,
                        // in MediaData's argument order.
                        int[] wh = MediaFileUtils.getDimensions(file);
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                    }
                }
            }
        }
        return medias;
    }

    /**
     * Like listDirectoryMediaWithin, but videos also get a limit. audioLimit bounds images and
     * videoLimit bounds videos, both by file size times 1000, and zero disables that bound.
     */
    @Override
    public List<MediaData> listDirectoryMediaWithLimits(String path, long audioLimit, long videoLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    if (MediaFileUtils.isImage(filePath)) {
                        if (audioLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        } else if (length <= audioLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        }
                    } else if (MediaFileUtils.isVideo(filePath)) {
                        // Dimensions are read before the limit test, so a video that fails the
                        // limit still costs a getDimensions call. getDuration runs only for videos
                        // that are added.
                        int[] wh = MediaFileUtils.getDimensions(file);
                        if (videoLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        } else if (length <= videoLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        }
                    }
                }
            }
        }
        return medias;
    }

    /**
     * Keeps only files isVideo accepts, tagged 3001. durationLimit is compared with the file size
     * scaled by 1000, not with getDuration; zero means no limit.
     */
    @Override
    public List<MediaData> listDirectoryAudioWithin(String path, long durationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    if (MediaFileUtils.isVideo(filePath)) {
                        int[] wh = MediaFileUtils.getDimensions(file);
                        if (durationLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        } else if (length <= durationLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        }
                    }
                }
            }
        }
        return medias;
    }

    /**
     * Lists every file isVideo accepts in the directory with no limit, reading size, duration and
     * dimensions for each one.
     */
    @Override
    public List<MediaData> listDirectoryAudio(String path) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> audios = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    if (MediaFileUtils.isVideo(filePath)) {
                        int[] wh = MediaFileUtils.getDimensions(file);
                        audios.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file),
                                MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                    }
                }
            }
        }
        return audios;
    }

    /**
     * For the same arguments this yields the same entries as listDirectoryAudioWithin: a
     * size-based bound of durationLimit times 1000, zero for none, and 3001 tags.
     */
    @Override
    public List<MediaData> listDirectoryAudioLimited(String path, long durationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    if (MediaFileUtils.isVideo(filePath)) {
                        int[] wh = MediaFileUtils.getDimensions(file);
                        if (durationLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        } else if (length <= durationLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        }
                    }
                }
            }
        }
        return medias;
    }

    /**
     * list images from specific path
     */
    @Override
    public List<MediaData> listDirectoryImages(String path) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    // Images are never opened for dimensions, so width, height and duration are
                    // always 0 in these entries.
                    if (MediaFileUtils.isImage(filePath)) {
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file), 0, 0, 0, 3000));
                    }
                }
            }
        }
        return medias;
    }

    /**
     * list media like images or video from specific path
     *
     * @param videoDurationLimit video size limit
     */
    @Override
    public List<MediaData> listDirectoryVideos(String path, long videoDurationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    // Images are kept with no limit. Only videos face videoDurationLimit, compared
                    // with the file size times 1000, with zero meaning none.
                    if (MediaFileUtils.isImage(filePath)) {
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                    } else if (MediaFileUtils.isVideo(filePath)) {
                        int[] wh = MediaFileUtils.getDimensions(file);
                        if (videoDurationLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        } else if (length <= videoDurationLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                    MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                        }
                    }
                }
            }
        }
        return medias;
    }

    @Override
    public List<MediaData> listDirectoryAllMedia(String path) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    // The two checks are separate ifs, not else-if, so a path accepted by both
                    // isImage and isVideo yields two entries, one tagged 3000 and one tagged 3001.
                    if (MediaFileUtils.isImage(filePath)) {
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file), 0, 0, 0, 3000));
                    }
                    if (MediaFileUtils.isVideo(filePath)) {
                        int[] wh = MediaFileUtils.getDimensions(file);
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file),
                                MediaFileUtils.getDuration(file), wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                    }
                }
            }
        }

        return medias;
    }

    /**
     * videoDurationLimit bounds images by file size and audioDurationLimit bounds videos by
     * getDuration. Each is scaled by 1000, and zero means no limit.
     */
    @Override
    public List<MediaData> listDirectoryMediaSplitLimits(String path, long videoDurationLimit, long audioDurationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    final long length = MediaFileUtils.getFileSize(file);
                    if (MediaFileUtils.isImage(filePath)) {
                        if (videoDurationLimit == 0) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        } else if (length <= videoDurationLimit * 1000L) {
                            medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length, 0, 0, 0, 3000));
                        }
                    } else {
                        // getDuration runs for every file that isImage rejects, before isVideo is
                        // tested. Files that are neither still pass through it and are then
                        // skipped.
                        final long duration = MediaFileUtils.getDuration(file);
                        if (MediaFileUtils.isVideo(filePath)) {
                            int[] wh = MediaFileUtils.getDimensions(file);
                            if (audioDurationLimit == 0) {
                                medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                        duration, wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                            } else if (duration <= audioDurationLimit * 1000L) {
                                medias.add(new MediaData(filePath, file.getName(), file.lastModified(), length,
                                        duration, wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                            }
                        }
                    }
                }
            }
        }
        return medias;
    }

    /**
     * Images are kept with no limit. Videos are bounded by getDuration against videoDurationLimit
     * times 1000, with zero meaning none.
     */
    @Override
    public List<MediaData> listDirectoryMediaAudioLimit(String path, long videoDurationLimit) {
        if (TextUtils.isEmpty(path) || !MediaFileUtils.isStorageAvailable()) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        File dir = new File(path);
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String filePath = file.getAbsolutePath();
                    if (TextUtils.isEmpty(filePath)) {
                        continue;
                    }
                    if (MediaFileUtils.isImage(filePath)) {
                        medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file), 0, 0, 0, 3000));
                    } else {
                        // As in listDirectoryMediaSplitLimits, duration is computed before the
                        // isVideo test for each non-image file. getFileSize is called again inside
                        // each add rather than once per file.
                        final long duration = MediaFileUtils.getDuration(file);
                        if (MediaFileUtils.isVideo(filePath)) {
                            int[] wh = MediaFileUtils.getDimensions(file);
                            if (videoDurationLimit == 0) {
                                medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file),
                                        duration, wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                            } else if (duration <= videoDurationLimit * 1000L) {
                                medias.add(new MediaData(filePath, file.getName(), file.lastModified(), MediaFileUtils.getFileSize(file),
                                        duration, wh == null ? 0 : wh[0], wh == null ? 0 : wh[1], 3001));
                            }
                        }
                    }
                }
            }
        }
        return medias;
    }

    /**
     * Uses the SELECTION_VIDEOS rows that pass isValidFile, tagged 3001. The limit is compared with
     * the size column, not duration, and zero means no limit.
     */
    @Override
    public List<MediaData> queryAudioByDuration(Context context, long audioDuration) {
        if (context == null) {
            return null;
        }

        List<MediaData> audios = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_VIDEOS, SELECTION_ARGS_VIDEOS, SORT_ORDER);

        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (FileChecker.isValidFile(path)) {
                    if (audioDuration == 0) {
                        audios.add(new MediaData(path, name, date, size, duration, width, height, 3001));
                    } else if (size <= audioDuration * 1000L) {
                        audios.add(new MediaData(path, name, date, size, duration, width, height, 3001));
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return audios;
    }

    @Override
    public void startScan(Context context, int requestId, MediaQueryCallback callback, String... path) {
        // Each call builds a new MediaQueryTask from the context, callback and paths, and passes
        // requestId widened to long as the single execute argument. Nothing is returned here; any
        // result has to come through the callback given to the task.
        new MediaQueryTask(context, callback, path).execute((long) requestId);
    }

    @Override
    public void startScanWithRanges(Context context, int requestId, long audiosizeLimit, long videosizeLimit, long audioDurationLimit, MediaQueryCallback callback, String... path) {
        // The execute arguments go in the fixed order requestId, audiosizeLimit, videosizeLimit,
        // audioDurationLimit. The task receives them only by position, so swapping two limits here
        // would change which bound the task applies without any error.
        new MediaQueryTask(context, callback, path).execute((long) requestId, audiosizeLimit, videosizeLimit, audioDurationLimit);
    }

    /**
     * Uses SELECTION_ALL rows typed as in queryAllMedia. 3000 rows are always kept, and 3001 rows
     * are bounded by the duration column against audioDuration times 1000, with zero meaning none.
     */
    @Override
    public List<MediaData> queryMixedAudioLimit(Context context, long audioDuration) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        if (type == 3000) {
                            medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                        }
                        if (type == 3001) {
                            if (audioDuration == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (duration <= audioDuration * 1000L) {
                                MediaData media = new MediaData(path, name, date, size, duration, width, height, type);
                                medias.add(media);
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

    /**
     * The reverse of queryMixedAudioLimit: 3001 rows are always kept, and 3000 rows are bounded by
     * the size column against videoDuration times 1000.
     */
    @Override
    public List<MediaData> queryMixedVideoLimit(Context context, long videoDuration) {
        if (context == null) {
            return null;
        }

        List<MediaData> medias = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(QUERY_URI, PROJECTION, SELECTION_ALL, SELECTION_ARGS_ALL, SORT_ORDER);
        try {
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[0]));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[1]));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[2]));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(PROJECTION[3]));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[4]));
                int width = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[6]));
                int height = cursor.getInt(cursor.getColumnIndexOrThrow(PROJECTION[7]));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(PROJECTION[8]));

                if (String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ||
                        String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO).equals(mimeType)) {
                    if (FileChecker.isValidFile(path)) {
                        final int type = String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE).equals(mimeType) ?
                                3000 : 3001;
                        if (type == 3000) {
                            if (videoDuration == 0) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            } else if (size <= videoDuration * 1000L) {
                                medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                            }
                        }
                        if (type == 3001) {
                            medias.add(new MediaData(path, name, date, size, duration, width, height, type));
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return medias;
    }

}
