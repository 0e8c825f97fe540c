/*
 * Extension helpers on Context: they read the process's live activities through reflection on
 * ActivityThread and can finish them, load a decoded bitmap through Fresco's image pipeline, check
 * connectivity, running services and installed packages, and save a bitmap to the external cache
 * directory. saveBitmap writes the JPEG, inserts it into MediaStore, resolves the returned content
 * URI to a file path with getRealPathFromUri, and broadcasts a media-scan intent for that path.
 * Most failures are caught and printed, sometimes with a toast, rather than thrown.
 */
package app.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.database.Cursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import app.util.activityManager
import app.util.connectivityManager
import app.util.showShortToast
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.common.references.CloseableReference

/**
 * The list comes from getActivities, so if reflection fails the list is empty and nothing is
 * finished.
 */
fun Context.finishAllActivities() = getActivities().forEach { it.finish() }

/**
 * Fetches through Fresco's shared pipeline with this context as the caller context; both callbacks
 * run on the main thread because of UiThreadImmediateExecutorService.
 */
fun Context.loadBitmap(imgUrl: String, success: (Bitmap) -> Unit, fail: () -> Unit) {
    val dataSource = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequest.fromUri(imgUrl), this)
    dataSource.subscribe(object : BaseBitmapDataSubscriber() {
        override fun onNewResultImpl(bitmap: Bitmap?) {
            // A null or recycled bitmap is dropped silently, so neither success nor fail is called
            // in that case.
            if (bitmap != null && !bitmap.isRecycled) {
                try {
                    success.invoke(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onFailureImpl(dataSource: com.facebook.datasource.DataSource<CloseableReference<CloseableImage>>) {
            try {
                fail.invoke()
            }catch (e: Exception) {
                // The toast shows only when fail itself throws, and it includes the exception
                // text.
                showShortToast("下载失败$e")
                e.printStackTrace()
            }
        }
    }, UiThreadImmediateExecutorService.getInstance())
}

/**
 * 通过反射读取 ActivityThread 持有的所有 Activity
 */
@SuppressLint("PrivateApi", "DiscouragedPrivateApi")
fun Context.getActivities(): List<Activity> {
    val activities: MutableList<Activity> = mutableListOf()
    // Any reflection failure, such as a missing field or a blocked hidden API, is caught, and the
    // activities collected so far are returned.
    try {
        val threadClass: Class<*> = Class.forName("android.app.ActivityThread")
        val currentActivityThreadMethod: Method =
            threadClass.getDeclaredMethod("currentActivityThread")
        currentActivityThreadMethod.isAccessible = true
        // currentActivityThread is static, so it is invoked with a null receiver.
        val currentActivityThread: Any = currentActivityThreadMethod.invoke(null)

        val mActivitiesField: Field = threadClass.getDeclaredField("mActivities")
        mActivitiesField.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val activitiesMap: Map<Any, Any> = mActivitiesField.get(currentActivityThread) as Map<Any, Any>

        // Only the map's values, the per-activity records, are used; the keys are ignored.
        for (activityRecord in activitiesMap.values) {
            val activityRecordClass: Class<*> = activityRecord.javaClass
            // The field is looked up on each record's runtime class.
            val activityField: Field = activityRecordClass.getDeclaredField("activity")
            activityField.isAccessible = true
            val activity: Activity = activityField.get(activityRecord) as Activity
            activities.add(activity)
        }
    }catch (e: Exception) {
        e.printStackTrace()
    }
    return activities
}

fun Context.getUploadPath(): String? {
    return null
}

fun Context.getRealPathFromUri(contentUri: Uri): String? {
    var cursor: Cursor? = null
    val column = MediaStore.Images.Media.DATA
    val proj = arrayOf(column)
    // A null cursor makes the method return null; a missing DATA column makes
    // getColumnIndexOrThrow throw to the caller.
    cursor = contentResolver.query(contentUri, proj, null, null, null)
    try {
        val column_index = cursor?.getColumnIndexOrThrow(column)
        cursor?.moveToFirst()
        return if (column_index != null) {
            cursor?.getString(column_index)
        } else {
            null
        }
    } finally {
        // The cursor is closed on both the return path and the exception path.
        cursor?.close()
    }
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return false
}

/**
 * 判断内嵌组件的宿主包名是否跟当前包名一致
 */
fun Context.isOwnPackage(): Boolean {
    val specializeName = getUploadPath()
    return packageName == specializeName
}

/**
 * 判断网络是否可以用
 */
@SuppressLint("MissingPermission")
fun Context.isNetworkAvailable(): Boolean {
    val manager = connectivityManager
    val info = manager?.activeNetworkInfo
    // A null manager or no active network both give false.
    return info?.isAvailable ?: false
}

/**
 * 判断服务是否存在
 */
fun Context.isServiceRunning(className: String): Boolean {
    var isRunning = false
    val manager = activityManager
    // At most 30 services are requested; a null or empty list means false.
    val serviceList = manager?.getRunningServices(30)
    if (serviceList == null || serviceList.size <= 0) {
        return false
    }
    for (i in serviceList.indices) {
        if (null == serviceList[i] || null == serviceList[i].service) {
            continue
        }
        // This is a prefix match, so "app.Foo" also matches a running "app.FooBar".
        if (serviceList[i].service.className.startsWith(className)) {
            isRunning = true
            break
        }
    }
    return isRunning
}

/**
 * 检查是否安装微信
 */
fun Context.isWeChatInstalled(): Boolean {
    val packageManager = packageManager
    val packageInfos: List<PackageInfo> = packageManager.getInstalledPackages(0)
    for (i in packageInfos.indices) {
        // Requires an exact package-name match over every package that getInstalledPackages(0)
        // returns.
        if ("com.tencent.mm" == packageInfos[i].packageName) {
            return true
        }
    }
    return false
}

fun Context.clearCache() {
}

/**
 * 保存图片
 */
fun Context.saveBitmap(bitmap: Bitmap?, fileName: String?) {
    if (bitmap == null) {
        // A null bitmap returns without any toast.
        return
    }
    val path = externalCacheDir
    // mkdir creates only this one directory level under externalCacheDir.
    val file = File(path, "Lantern_Doc")
    if (!file.exists()) {
        file.mkdir()
    }
    var name = fileName
    if (TextUtils.isEmpty(name)) {
        // A null or empty name falls back to "<current millis>.jpg".
        name = "${System.currentTimeMillis()}.jpg"
    }
    val saveFile = File(file, name)
    try {
        val fileOutputStream = FileOutputStream(saveFile)
        try {
            // JPEG at quality 100, flushed before the stream is closed in finally.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
        } finally {
            fileOutputStream.close()
        }
        //更新图库
    } catch (e: FileNotFoundException) {
        showShortToast("保存失败")
        e.printStackTrace()
    } catch (e: IOException) {
        showShortToast("保存失败")
        e.printStackTrace()
    }
    try {
        // insertImage copies the file into MediaStore and returns a content URI string, which
        // getRealPathFromUri turns back into a file path for the scan broadcast; any exception on
        // this path gives a failure toast.
        val uriString = MediaStore.Images.Media.insertImage(
            contentResolver, saveFile.absolutePath, name, null
        )
        val uri = Uri.parse(uriString)
        val realPathFromUri = getRealPathFromUri(uri)
        val mediaFile = File(realPathFromUri)
        val intent = Intent()
        intent.action = SCANNER_ACTION
        intent.data = Uri.fromFile(mediaFile)
        sendBroadcast(intent)
        showShortToast("保存成功")
    } catch (e: Exception) {
        showShortToast("保存失败")
        e.printStackTrace()
    }
}

/**
 * Action of the media-scanner broadcast sent by saveBitmap.
 */
private const val SCANNER_ACTION = "android.intent.action.MEDIA_SCANNER_SCAN_FILE"
