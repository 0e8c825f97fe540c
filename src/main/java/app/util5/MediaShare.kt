/*
 * Context extensions for media and gated actions: fetching a decoded image through Fresco,
 * resolving a content Uri to a file path, saving a bitmap as JPEG and registering it with the
 * gallery, launching a WeChat mini program, and running an action only for a logged-in user.
 * saveBitmap relies on getRealPathFromUri; the other functions stand alone.
 */
package app.util5

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import androidx.core.net.toUri
import app.config4.WeixinConfig
import app.util.showShortToast
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException


/**
 * Callbacks run on the UI thread through the immediate executor. A null or recycled bitmap
 * triggers neither callback. Exceptions thrown by success are swallowed, while those thrown by
 * fail show a toast.
 */
fun Context.downloadImage(imgUrl: String, success: (bitmap: Bitmap) -> Unit, fail: () -> Unit) {

    val imagePipeline = com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
    val imageRequest = com.facebook.imagepipeline.request.ImageRequest.fromUri(imgUrl)
    val dataSource = imagePipeline.fetchDecodedImage(imageRequest, this)
    dataSource.subscribe(object : com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber() {
        override fun onFailureImpl(dataSource: com.facebook.datasource.DataSource<com.facebook.common.references.CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
            try {
                fail()
            } catch (e: Exception) {
                this@downloadImage.showShortToast("下载失败$e")
                e.printStackTrace()
            }
        }

        override fun onNewResultImpl(bitmap: Bitmap?) {
            if (bitmap != null && !bitmap.isRecycled) {
                try {
                    success(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
    }, com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance())
}


fun Context.getRealPathFromUri(contentUri: Uri): String? {
    // Reads the _data column of the first row. A null cursor yields null, and the cursor is closed
    // in every case.
    val proj = arrayOf("_data")
    val cursor = contentResolver.query(contentUri, proj, null, null, null)
    try {
        val column_index = cursor?.getColumnIndexOrThrow("_data")
        cursor?.moveToFirst()
        return column_index?.run {
            cursor?.getString(this)
        }
    } finally {
        cursor?.close()
    }
}

fun Context.launchMiniProgram(userName: String?, path: String?) {
    val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
    // Returns silently when WeChat is not installed or its API level is below the threshold.
    // Otherwise the request uses the environment type from WeixinConfig.
    if (!api.isWXAppInstalled) {
        return
    } else if (api.wxAppSupportAPI >= 570425345) {
        val req = WXLaunchMiniProgram.Req()
        req.userName = userName // 填小程序原始id
        req.path = path                  //拉起小程序页面的可带参路径
        req.miniprogramType = WeixinConfig.getWeixinEnvType()// 可选打开开发版，体验版和正式版
        api.sendReq(req)
    }
}


fun Context.checkLoginThen(action: () -> Unit) {
    // Runs action immediately when the user is logged in. Otherwise it only opens the login page,
    // and action is not run after login.
    val userInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    if (userInfoProvider.isLogined()) {
        action()
    } else {
        KsRouterHelper.loginPage()
    }
}


fun Context.saveBitmap(bm: Bitmap?, fileName: String?) {
    bm?.run {
        //图片允许保存的路径:SD卡可以,私有文件目录也可以
        val path = externalCacheDir//获取外部缓存目录

        //创建文件夹,如果不存在
        val fileDir = File(path, "Kaishu_Doc")
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }
        // A null or empty name falls back to the current millis plus .jpg, for example
        // 1700000000000.jpg. A given name is used as is, with no extension added.
        val fname = if (TextUtils.isEmpty(fileName)) {
            System.currentTimeMillis().toString() + ".jpg"
        } else {
            fileName
        }
        //保存图片
        val f = File(fileDir, fname)

        try {
            // Quality 100 writes the largest JPEG, and use closes the stream even if compress
            // throws.
            FileOutputStream(f).use { out ->
                bm.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

        } catch (e: FileNotFoundException) {
            this@saveBitmap.showShortToast("保存失败")
            e.printStackTrace()
        } catch (e: IOException) {
            this@saveBitmap.showShortToast("保存失败")
            e.printStackTrace()
        }
        //保存图片后发送广播通知更新数据库

        try {
            // insertImage copies the file into MediaStore and returns a content Uri string, which
            // is resolved to a file path for the scanner broadcast. A null Uri or path throws into
            // the catch below, which shows the failure toast.
            val insertImage = MediaStore.Images.Media.insertImage(contentResolver, f.absolutePath, fname, null)
            val uri = insertImage.toUri()
            val filePath = getRealPathFromUri(uri)
            val file = File(filePath)
            //通知图库更新
            val scannerIntent = Intent()
            scannerIntent.action = Intent.ACTION_MEDIA_SCANNER_SCAN_FILE
            val fileUri = Uri.fromFile(file)
            scannerIntent.data = fileUri
            sendBroadcast(scannerIntent)
            this@saveBitmap.showShortToast("保存成功")
        } catch (e: Exception) {
            this@saveBitmap.showShortToast("保存失败")
            e.printStackTrace()
        }
    }
}
