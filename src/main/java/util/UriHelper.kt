package util

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** File path of a media Uri: the path of a file: Uri, or the DATA column of a content: Uri. */
object UriHelper {
    fun getPath(context: Context?, uri: Uri?): String? {
        if (uri == null) return null
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context?.contentResolver ?: return null
        resolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.getString(0)
        }
        return null
    }
}
