package media;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * The media-store query MediaFileFinder runs: the files table, the columns it reads by position
 * (0 path, 1 name, 2 date added, 3 media type, 4 size, 5 mime type, 6 width, 7 height, 8 duration),
 * the selections of pictures, of videos and of both (values as arguments) and the newest first.
 */
public interface MediaStoreQuery {
    Uri QUERY_URI = MediaStore.Files.getContentUri("external");

    String[] PROJECTION = {
            MediaStore.Files.FileColumns.DATA,
            MediaStore.Files.FileColumns.DISPLAY_NAME,
            MediaStore.Files.FileColumns.DATE_ADDED,
            MediaStore.Files.FileColumns.MEDIA_TYPE,
            MediaStore.Files.FileColumns.SIZE,
            MediaStore.Files.FileColumns.MIME_TYPE,
            MediaStore.MediaColumns.WIDTH,
            MediaStore.MediaColumns.HEIGHT,
            MediaStore.MediaColumns.DURATION};

    String SELECTION_IMAGES = MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + MediaStore.Files.FileColumns.SIZE + ">0";

    String[] SELECTION_ARGS_IMAGES = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};

    String SELECTION_VIDEOS = SELECTION_IMAGES;

    String[] SELECTION_ARGS_VIDEOS = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    String SELECTION_ALL = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? OR " + MediaStore.Files.FileColumns.MEDIA_TYPE
            + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0";

    String[] SELECTION_ARGS_ALL = {String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    String SORT_ORDER = MediaStore.Files.FileColumns.DATE_ADDED + " DESC";
}
