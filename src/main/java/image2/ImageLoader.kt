/*
 * Loads images into SimpleDraweeView through Fresco. It handles network URLs (optionally with a
 * webp format parameter), resized requests, app resources built from resPrefix, and GIFs from
 * assets or files. init must run first: it stores the resource prefix and initializes Fresco with
 * FrescoConfig.getUnsafeConfig, and the load methods depend on that. webpEnabled is read each time
 * a URL is rewritten.
 */
package image2

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.ControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder

object ImageLoader {

    var resPrefix = "res://packagename/"
    private const val GIF_SUFFIX:String = ".gif"

    //是否启动WEBP格式图片，根据业务需求配置，如果启用，在url规范化时会自动添加参数
    var webpEnabled = false

    /** Set once the application has run init. */
    var isInit = false

    /**
     * 规范化图片url，需要结合云存储系统
     * @param picUrl
     * @return 规范后的url地址
     */
    fun normalizeUrl(picUrl: String): String {
        // A URL containing ".mp4" anywhere is returned unchanged, with no webp parameter.
        var tPicUrl = picUrl
        //过滤视频播放地址
        if(picUrl.contains(".mp4")){
            return "" + tPicUrl
        }

        //是否存在问号
        var posQ = picUrl.contains("?")
        if (posQ) {
            // Everything from the first "?" is dropped. For example, "a.jpg?w=1" splits into
            // ["a.jpg", "w=1"] and becomes "a.jpg", and with webpEnabled the result is
            // "a.jpg?x-oss-process=image/format,webp". A URL ending in a bare "?" keeps it,
            // because dropLastWhile removes the empty tail and leaves only one part.
            val split =
                Regex("\\?").split(picUrl, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (split.size > 1) {
                tPicUrl = split[0]
            }
        }

        val builder = StringBuilder(tPicUrl)
        if (webpEnabled) {
            builder.append("?x-oss-process=image/format,webp")
        }
        return builder.toString()
    }

    /**
     * Unlike normalizeUrl, this leaves a URL that already has a query untouched, so existing
     * parameters are kept. Only non-mp4 URLs without a query get the parameter, and only when
     * webpEnabled is set.
     */
    private fun appendWebpParam(tPicUrl: String):String{
        if(tPicUrl.contains(".mp4")){
            return "" + tPicUrl
        }

        //是否存在问号
        var posQ = tPicUrl.contains("?")
        if (posQ) {
            return "" + tPicUrl
        }

        val builder = StringBuilder(tPicUrl)
        if (webpEnabled) {
            builder.append("?x-oss-process=image/format,webp")
        }
        return builder.toString()
    }

    /**
     * 加载固定宽高的图片
     * @param simpleDraweeView   对象
     * @param url            图片地址
     * @param type              规定的宽高
     */
    fun loadImage(simpleDraweeView: SimpleDraweeView, url: String, type: Int) {
        // Any exception is printed and swallowed, and the view keeps whatever it showed before.
        try {
            setResizedImage(simpleDraweeView, Uri.parse(url), type)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     *  @param simpleDraweeView   对象
     * @param url            图片地址
     * @param type              缩放尺寸
     */
    private fun setResizedImage(
            simpleDraweeView: SimpleDraweeView,
            url: Uri,
            type: Int
    ) {
        // The single type value is used for both width and height. A type of 200 asks Fresco to
        // resize the decoded image to fit about 200x200.
        val width = type
        val height = type

        try {
            val imageRequest = ImageRequestBuilder.newBuilderWithSource(url)
                    .setResizeOptions(ResizeOptions(width, height))
                    .build()

            // Passing the old controller lets Fresco reuse it rather than create a new one.
            simpleDraweeView.controller = Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.controller)
                    .setImageRequest(imageRequest)
                    .build()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Initialize Fresco with the image pipeline configuration
     */
    fun init(context: Context, appPackagenameRes: String) {
        // The prefix is stored before Fresco is initialized. If getUnsafeConfig returned null,
        // that null goes straight to Fresco.initialize.
        resPrefix = appPackagenameRes
        Fresco.initialize(context,FrescoConfig.getUnsafeConfig(context))
    }

    /**
     * 设置本地资源图片
     * @param mSimpleDraweeView 控制器对象
     * @param resId             本地图片ID
     */
    fun setResourceImage(mSimpleDraweeView: SimpleDraweeView?, resId: Int) {
        // A resId of -1 means no image, and the view is left as it was.
        if (resId == -1) {
            return
        }

        val url = "$resPrefix$resId"
        val uri = Uri.parse(url)
        val controller = Fresco
                .newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build()

        // Throws if the view is null and resId is anything other than -1.
        mSimpleDraweeView!!.controller = controller
    }

    fun loadAssetGif(draweeView: SimpleDraweeView, assetGifName: String) {
        val path = "asset:///$assetGifName$GIF_SUFFIX"
        draweeView.controller = Fresco
                .newDraweeControllerBuilder()
                .setUri(Uri.parse(path))
                .setAutoPlayAnimations(true)
                .build()
    }

    fun loadFileGif(draweeView: SimpleDraweeView, gifAbsolutePath: String) {
        val path = if (!gifAbsolutePath.startsWith("file")) {
            "file://" + gifAbsolutePath
        } else {
            gifAbsolutePath
        }
        draweeView.controller = Fresco
                .newDraweeControllerBuilder()
                .setUri(Uri.parse(path))
                .setAutoPlayAnimations(true)
                .build()
    }

    fun loadGifOrImage(draweeView: SimpleDraweeView, url: String, sizeCallback: ((Int, Int) -> Unit)? = null) {
        // Only URLs ending exactly in ".gif" take the animated branch. A GIF URL with a query
        // string goes to the static branch.
        if (url.endsWith(GIF_SUFFIX)) {
            val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                    .build()

            // Reuses the old controller, autoplays the animation and keeps the last shown image if
            // loading fails.
            val controller = Fresco.
            newDraweeControllerBuilder().
            setImageRequest(request).
            setOldController(draweeView.controller).
            setControllerListener(object : ControllerListener<ImageInfo> {
                override fun onIntermediateImageSet(id: String?, info: ImageInfo?) {

                }

                override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {

                }

                override fun onRelease(id: String?) {

                }

                override fun onFinalImageSet(id: String?, info: ImageInfo?, animatable: Animatable?){
                    // Fires only when the final image is set, not on failure. A missing info gives
                    // -1 for both width and height.
                    sizeCallback?.invoke(info?.width?:-1, info?.height?:-1)
                }

                override fun onSubmit(id: String?, obj: Any?) {

                }

                override fun onFailure(id: String?, throwable: Throwable?) {

                }
            }).setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
            .build()

            draweeView.controller = controller
        } else {
            // Static URLs go through appendWebpParam, so the webp parameter is added only when
            // webpEnabled is set and the URL has no query.
            draweeView.setImageURI(Uri.parse(appendWebpParam(url)))
        }
    }
}
