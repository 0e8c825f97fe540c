package image

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes a smaller JPEG copy of a picture into a folder (MediaCompressTask, imagecompress.ImageCompress).
 * Each call returns the path of the copy, or the source path when the picture can't be read or written.
 */
object ImageCompressor {

    /** Scaled down to fit [maxWidth] x [maxHeight], written at [quality]. */
    @JvmStatic
    fun compress(dir: String?, name: String, path: String?, quality: Int, maxWidth: Int, maxHeight: Int): String? {
        val bitmap = decode(path, maxWidth, maxHeight) ?: return path
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        return write(dir, name, out.toByteArray()) ?: path
    }

    /** Written at the highest quality (90 down to 10) whose file is at most [sizeKb] KB. */
    @JvmStatic
    fun compressToSize(dir: String?, name: String, path: String?, sizeKb: Int): String? {
        val bitmap = decode(path, 0, 0) ?: return path
        var quality = 90
        var bytes: ByteArray
        do {
            val out = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            bytes = out.toByteArray()
            quality -= 10
        } while (bytes.size > sizeKb * 1024L && quality > 0)
        return write(dir, name, bytes) ?: path
    }

    private fun decode(path: String?, maxWidth: Int, maxHeight: Int): Bitmap? {
        if (path == null || !File(path).exists()) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        }
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private fun write(dir: String?, name: String, bytes: ByteArray): String? = try {
        val folder = File(dir ?: return null)
        folder.mkdirs()
        File(folder, name).apply { writeBytes(bytes) }.absolutePath
    } catch (e: Exception) {
        null
    }
}
