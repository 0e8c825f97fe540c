/*
 * Helpers for sharing content with other apps. They turn a local file into something another app
 * can open, download or write images and files into the "kshare" directory that DiskManagerBase
 * resolves for type 258, decode bitmaps at a reduced size, and resolve content or document URIs to
 * file paths. Files made by downloadFile, saveBitmapToFile or saveBytesToFile are meant to go to
 * getShareUri, which goes through getFileUri from API 24 onward. All byte copying goes through
 * copyStream. getPathFromUri picks a branch with the three authority checks and then reads the
 * "_data" column through getDataColumn.
 */
package app.share

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.SystemClock
import android.provider.DocumentsContract
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import diskcache.DiskManagerBase
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

@SuppressLint("NewApi")
object ShareUtils {

    @JvmStatic
    fun getShareUri(context: Context, appPackageName: String?, file: File?): String? {
        var uri: String? = null
        if (file == null || !file.exists()) {
            return uri
        }
        uri = if (Build.VERSION.SDK_INT < 24) {
            file.absolutePath
        } else {
            val fileUri = getFileUri(context, file)

            if (appPackageName != null) {
                context.grantUriPermission(appPackageName, fileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            fileUri.toString()
        }
        return uri
    }

    @JvmStatic
    suspend fun downloadBitmap(path: String?): Bitmap? {
        var result: Bitmap? = null

        var inputStream: BufferedInputStream? = null
        var outputStream: BufferedOutputStream? = null
        try {
            inputStream = BufferedInputStream(URL(path).openStream(), 1024)
            val dataStream = ByteArrayOutputStream()
            outputStream = BufferedOutputStream(dataStream, 1024)
            copyStream(inputStream, outputStream)
            outputStream.flush()
            val data = dataStream.toByteArray()
            result = BitmapFactory.decodeByteArray(data, 0, data.size)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

        return result
    }

    @JvmStatic
    suspend fun downloadFile(path: String?): File? {
        var file: File? = null

        var inputStream: InputStream? = null
        var outputStream: BufferedOutputStream? = null

        try {
            val url = URL(path)
            inputStream = BufferedInputStream(url.openStream(), 1024)
            // A path ending in "/" gives an empty name, so the target is the directory itself.
            // Opening the output stream then fails and the method returns null.
            val n = url.path.substringAfterLast("/")
            file = File(DiskManagerBase.getInstance().findType(258).getFile("kshare"),
                    n)
            outputStream = BufferedOutputStream(FileOutputStream(file), 1024)
            copyStream(inputStream, outputStream)
            outputStream.flush()
        } catch (e: Exception) {
            e.printStackTrace()
            file = null
        } finally {
            inputStream?.close()
            outputStream?.close()
        }

        return file
    }

    @JvmStatic
    fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(context,
                "${context.packageName}.ShareFileProvide", file)
    }

    @JvmStatic
    fun saveBitmapToFile(bitmap: Bitmap): File {
        val dir = DiskManagerBase.getInstance().findType(258).getFile("kshare")
        val file = File.createTempFile(System.currentTimeMillis().toString(), ".png", dir)
        val outputStream = BufferedOutputStream(FileOutputStream(file))
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        outputStream.close()
        bitmap.recycle()
        return file
    }

    @JvmStatic
    fun saveBytesToFile(data: ByteArray): File {
        val dir = DiskManagerBase.getInstance().findType(258).getFile("kshare")
        val file = File.createTempFile(System.currentTimeMillis().toString(), ".png", dir)
        val outputStream = BufferedOutputStream(FileOutputStream(file))
        outputStream.write(data)
        outputStream.flush()
        outputStream.close()
        return file
    }

    /**
     * @param bitmap bitmap
     * @return png data bytes
     */
    fun bitmapToPngBytes(bitmap: Bitmap): ByteArray {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        val ret = outputStream.toByteArray()
        outputStream.close()
        return ret
    }

    @Throws(IOException::class)
    fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(2048)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
    }

    /**
     * 1280 * 720 * 3 is 2,764,800 pixels.
     */
    const val MAX_PIXELS = 1280 * 720 * 3 //最大像素阀值

    /**
     * The result is argHeight pixels wide and argWidth pixels tall. It returns null if the file
     * cannot be decoded or memory runs out. Example: a 4000x3000 image with argWidth 200,
     * argHeight 400 and cut true gives rw 15 and rh 10. It samples by 10, scales to 400x300, then
     * crops at (0, 50) to 400x200. With cut false it samples by 15 and scales to 266x200.
     */
    fun decodeSampledBitmap(url: String?, argWidth: Int, argHeight: Int, cut: Boolean): Bitmap? {
        val options = BitmapFactory.Options()
        try {
            // This bounds-only pass fills outWidth and outHeight and returns no bitmap, so the
            // recycle call is skipped. For an unreadable file both bounds are -1; the sample size
            // then falls to 1 and the second decode returns null.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(url, options)?.recycle()

            val mWwidth = options.outWidth
            val mHwidth = options.outHeight
            val rw = mHwidth * 1.0 / argWidth
            val rh = mWwidth * 1.0 / argHeight
            // With cut, the smaller ratio is chosen so the image covers the target and can be
            // cropped. Without cut, the larger ratio is chosen so it fits inside.
            val useRh = if (cut) rw > rh else rw < rh
            val be = if (useRh) rh else rw
            // The decoder rounds this down to a power of two, so 15 decodes at 8.
            options.inSampleSize = be.toInt()
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1
            }
            //优化inSampleSize值,如果解码后的图片尺寸大于设定像素阀值(MAX_PIXELS)则增大inSampleSize值
            while (options.outWidth * options.outHeight / (options.inSampleSize * options.inSampleSize) > MAX_PIXELS) {
                ++options.inSampleSize
            }

            val be2 = if (cut) rw > rh else rw < rh
            val ww = if (be2) argHeight else (argWidth * 1.0 * mWwidth / mHwidth).toInt()
            val hh = if (be2) (argHeight * 1.0 * mHwidth / mWwidth).toInt() else argWidth
            options.inJustDecodeBounds = false

            val ref = BitmapFactory.decodeFile(url, options) ?: return null
            var ret = Bitmap.createScaledBitmap(ref, ww, hh, true)
            // createScaledBitmap can return the source when the size already matches; that
            // instance must not be recycled.
            if (ret != null && ret !== ref) {
                ref.recycle()
            } else {
                ret = ref
            }
            if (cut) {
                // Centres the crop. The scaled size is never smaller than the target in the cut
                // case.
                val ret2 = Bitmap.createBitmap(ret,
                        (ret.width - argHeight) shr 1, (ret.height - argWidth) shr 1,
                        argHeight, argWidth)
                if (ret2 != null) {
                    ret.recycle()
                    return ret2
                }
            }
            return ret
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }
        return null
    }

    fun getDataColumn(context: Context, uri: Uri?, selection: String?,
                      selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * @param urlStr 请求的url
     * @return 通过GET请求获取的字节
     */
    fun fetchUrlBytes(urlStr: String?): ByteArray? {
        var `is`: InputStream? = null
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlStr)
            urlConnection = url.openConnection() as HttpURLConnection
            val responseCode = urlConnection.responseCode
            if (responseCode == 200) {
                `is` = urlConnection.inputStream
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        try {
            return readStreamBytes(`is`)
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            urlConnection?.disconnect()
        }
    }

    /**
     * @param `is` 字节流
     * @return 返回 从流中读取的字节
     */
    fun readStreamBytes(`is`: InputStream?): ByteArray? {
        try {
            val os = ByteArrayOutputStream()
            var b: Int? = -1
            while (true) {
                if (`is` != null) {
                    b = `is`.read()
                }
                if (b == null || b != -1) {
                    os.write(b!!)
                } else {
                    break
                }
            }

            val result = os.toByteArray()
            os.close()
            return result
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    fun getPathFromUri(context: Context, uri: Uri): String? {

        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                val numericId = id.toLongOrNull() ?: return null
                val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), numericId)
                return getDataColumn(context, contentUri, null, null)
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":".toRegex()).toTypedArray()
                val type = split[0]

                var contentUri: Uri? = null
                if ("image" == type) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                val selectionArgs = arrayOf(split[1])

                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            return uri.path
        }

        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Returns r for null, empty or unparsable text. For example, "12a" and " 7" both give r, while
     * "+5" gives 5.
     */
    fun parseIntOr(x: String?, r: Int): Int {
        var ret = r
        try {
            if (x != null && x.isNotEmpty()) {
                ret = Integer.parseInt(x)
            }
        } catch (exp: Exception) {
        }

        return ret
    }

    /**
     * Reads len bytes starting at from, where incLen -1 means the whole file. It returns null for
     * a missing file, a negative offset, a non-positive length (so an empty file with -1 also
     * gives null), or a range past the end. For example, from 90 with length 20 on a 100-byte file
     * gives null.
     */
    fun readFileRange(file: String?, from: Int, incLen: Int): ByteArray? {
        var bytes: ByteArray? = null
        if (null == file) {
            return null
        }
        val f = File(file)
        if (!f.exists()) {
            return null
        }
        var len = incLen
        if (incLen == -1) {
            len = f.length().toInt()
        }

        if (from < 0) {
            return null
        }
        if (len <= 0) {
            return null
        }
        if (from + len > f.length()) {
            return null
        }

        try {
            val r = RandomAccessFile(file, "r")
            bytes = ByteArray(len)
            r.seek(from.toLong())
            r.readFully(bytes)
            r.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bytes
    }
}
