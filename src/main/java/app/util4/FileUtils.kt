package app.util4

import android.content.Context
import android.os.Environment
import android.webkit.MimeTypeMap

/**
 * File helpers for uploads and camera captures: the MIME type of a file name (a generic binary
 * type when the extension is unknown), an upload percentage, and the default capture folder.
 */
object FileUtils {
    fun getMimeType(fileName: String?): String? {
        val ext = fileName?.substringAfterLast('.', "")?.lowercase().orEmpty()
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
    }

    fun getPercent(done: Int, total: Int): Float = if (total <= 0) 0f else done * 100f / total

    /**
     * The app's pictures folder on external storage, or its internal files folder without one;
     * null without a context.
     */
    fun getSaveDirectory(context: Context?): String? =
        context?.let { (it.getExternalFilesDir(Environment.DIRECTORY_DCIM) ?: it.filesDir).absolutePath }
}
