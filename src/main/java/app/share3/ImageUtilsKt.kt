/*
 * Helpers for bitmaps: decoding Base64, encoding JPEG bytes, loading images from streams or HTTP,
 * saving an image to the gallery, and running an action only when a given package is installed.
 * Saving first writes a JPEG into a "Fable_Doc" folder under the external cache directory. It then
 * inserts that file into the media store and resolves the returned content URI back to a file path
 * with a DATA-column query. Finally it broadcasts a media-scan intent for that path. fetchBitmap
 * hands its stream to decodeStream, which closes it.
 */
package app.share3

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Base64
import android.widget.Toast
import util.isWeixinAvailable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * Passes a null file name, so saveBitmapToAlbum falls back to a timestamp-based name.
 */
fun saveBitmap(context: Context, bitmap: Bitmap?) {
    saveBitmapToAlbum(context, bitmap, null)
}

/**
 * 将Base64字符串解码为字节数组
 *
 * @param imgString base64 str
 */
fun base64ToBytes(imgString: String): ByteArray {
    return Base64.decode(imgString, Base64.DEFAULT)
}

/**
 * Returns null instead of throwing when the string is not valid Base64, and BitmapFactory also
 * yields null when the bytes are not a decodable image.
 */
fun base64ToBitmap(string: String): Bitmap? {
    return try {
        val decode = Base64.decode(string, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(decode, 0, decode.size)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}


/**
 * @param context
 * @param bitmap
 * @param fileName
 * @desc 保存bitmap到相册
 */
fun saveBitmapToAlbum(context: Context?, bitmap: Bitmap?, fileName: String?) {
    // 拿到我们自定义文件夹的位置
    val file = File(context?.externalCacheDir, "Fable_Doc")
    // mkdir creates only this last folder, and its result is not checked.
    if (!file.exists()) {
        file.mkdir()
    }
    // 获取截图的名字
    val mFileName = if (TextUtils.isEmpty(fileName)) "${System.currentTimeMillis()}.jpg" else fileName
    // Both null and "" count as empty, giving a name such as "12345.jpg" from the current
    // milliseconds.
    val newFile = File(file, mFileName)
    // With a null bitmap nothing is compressed, but the stream still creates an empty file at
    // newFile.
    try {
        // 写入文件
        FileOutputStream(newFile).use { fos ->
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.flush()
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        Toast.makeText(context, "保存异常", Toast.LENGTH_SHORT).show()
    } catch (e: IOException) {
        e.printStackTrace()
        Toast.makeText(context, "保存异常", Toast.LENGTH_SHORT).show()
    }

    // 通知相册更新
    try {
        // Runs even when the write above failed; any exception in this block leads to the error
        // toast instead of the success toast.
        val imagePath =
            MediaStore.Images.Media.insertImage(context?.contentResolver, newFile.absolutePath, mFileName, null)
        // 通过Uri来获取真实的图片路径
        val filePath = if (context != null) {
            val uri = Uri.parse(imagePath)
            getRealPathFromUri(uri, context)
        } else null
        // When context is null, filePath is null and the File constructor throws
        // NullPointerException, which the catch below turns into the error toast.
        val file2 = File(filePath)
        // 最后通知图库更新
        val intent = Intent().apply {
            action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            data = Uri.fromFile(file2)
        }
        context?.sendBroadcast(intent)
        Toast.makeText(context, "已保存到相册", Toast.LENGTH_SHORT).show()
    } catch (e: Exception) {
        Toast.makeText(context, "保存异常", Toast.LENGTH_SHORT).show()
        e.printStackTrace()
    }
}

/**
 * @param bmp
 * @desc 将bitmap转换成bytes数组
 */
internal fun bitmapToJpegBytes(bmp: Bitmap, recycle: Boolean): ByteArray {
    // Quality 100 is the highest JPEG setting, so output size is not traded for quality.
    val baos = ByteArrayOutputStream()
    bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos)
    // Recycling happens after compress has consumed the pixels; with recycle = true the caller
    // must not use bmp afterwards.
    if (recycle) bmp.recycle()
    val result = baos.toByteArray()
    try {
        // Closing a ByteArrayOutputStream releases nothing, and result is already a separate copy.
        baos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return result
}

/**
 * Takes ownership of the stream: the finally block closes it on success and on failure, and a null
 * stream decodes to null.
 */
internal fun decodeStream(stream: InputStream?): Bitmap? {
    return try {
        return BitmapFactory.decodeStream(stream)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        if (stream != null) {
            try {
                stream.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * @param url 图片的地址
 * @return 返回bitmap
 * @desc 根据图片地址获取Bitmap
 */
internal fun fetchBitmap(url: String): Bitmap? {
    var inputStream: InputStream? = null
    try {
        val imageUrl = URL(url)
        val urlConnection = imageUrl.openConnection() as HttpURLConnection
        // Any status other than 200 leaves inputStream null, so the call below returns null.
        if (urlConnection.responseCode == HttpURLConnection.HTTP_OK) {
            // 获取流
            inputStream = urlConnection.inputStream
        }
    } catch (e: MalformedURLException) {
        e.printStackTrace()
    } catch (e: IOException) {
        e.printStackTrace()
    }
    // 根据流获取图片资源
    return decodeStream(inputStream)
}

/*
 * DATA:是文件的绝对路径
 */
private fun getRealPathFromUri(uri: Uri, context: Context): String {
    val filePathCol = arrayOf(MediaStore.Images.ImageColumns.DATA)
    val cursor = context.contentResolver.query(
        uri, filePathCol, null, null, null
    )
    // Only the first row is read, since the URI names a single image.
    val columnIndex = cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
    cursor.moveToFirst()
    val picPath = cursor.getString(columnIndex)
    cursor.close()
    return picPath
}

/**
 * 判断是否安装了QQ客户端
 */
fun Context.isQQClientAvailable(): Boolean {
    // Scans every installed package for an exact name match and returns false if the list is null.
    val pinfo = packageManager.getInstalledPackages(0) ?: return false
    for (i in pinfo.indices) {
        if ("com.tencent.mobileqq" == pinfo[i].packageName) {
            return true
        }
    }
    return false
}

/**
 * 判断是否安装了新浪微博客户端
 */
fun Context.isSinaClientAvailable(): Boolean {
    val pinfo = packageManager.getInstalledPackages(0) ?: return false
    for (i in pinfo.indices) {
        if ("com.sina.weibo" == pinfo[i].packageName) {
            return true
        }
    }
    return false
}

/**
 * Inline, so action runs in the caller's scope; without the package it shows a toast and skips
 * action.
 */
internal inline fun Context.qqAvilible(action: () -> Unit) {
    if (isQQClientAvailable()) {
        action()
    } else {
        Toast.makeText(this, "请安装QQ客户端", Toast.LENGTH_SHORT).show()
    }
}

internal inline fun Context.wechatAvilible(action: () -> Unit) {
    // isWeixinAvailable comes from the util package; the same pattern as qqAvilible applies.
    if (isWeixinAvailable()) {
        // 微信已安装
        action()
    } else {
        Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show()
    }
}


internal inline fun Context.sinaAvilible(action: () -> Unit) {
    if (isSinaClientAvailable()) {
        action()
    } else {
        Toast.makeText(this, "请安装微博客户端", Toast.LENGTH_SHORT).show()
    }
}
