/*
 * Routes image loading through one process-wide object. The static companion helpers drive Fresco
 * views directly. The instance ImageLoadEngine methods forward to a replaceable delegate and do
 * nothing while it is unset. loadBlur uses Glide directly and ignores the delegate.
 */
package image

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.bumptech.glide.request.RequestOptions
import jp.wasabeef.glide.transformations.BlurTransformation
import java.io.File

/**
 * 应用内唯一的图片加载入口。
 *
 * 内部持有一个可替换的 [ImageLoadEngine]，
 * 所有调用都委托给它，实现 [ImageLoadEngine] 接口，
 * 这样调用方只需要依赖 ImageLoader。
 * 未设置底层实现时，调用不做任何事。
 */
class ImageLoader private constructor() : ImageLoadEngine {

    /**
     * Volatile makes a delegate set on one thread visible to loads that are running on other
     * threads.
     */
    @Volatile
    private var delegate: ImageLoadEngine? = null

    /**
     * The nested object is initialized on its first access, so the single instance is created
     * lazily.
     */
    private object Holder { var loader = ImageLoader() }

    companion object {
        /**
         * Renaming the getter's JVM name to instance() keeps it from clashing with the explicit
         * getInstance() below.
         */
        @get:JvmName("instance")
        val instance: ImageLoader get() = Holder.loader

        fun getInstance(): ImageLoader = instance

        /** Shows the image at url (a web address, or a local file path) in a Fresco view. */
        @JvmStatic
        fun display(view: SimpleDraweeView, url: String) {
            view.setImageURI(if (url.startsWith("/")) Uri.fromFile(File(url)) else Uri.parse(url), null)
        }

        /** The callers' other names for [display]; loadGif also plays the animation. */
        fun load(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadImage(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadFile(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadLocal(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadUrl(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadHttp(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadRemote(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadResource(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadDefault(sdv: SimpleDraweeView, url: String) = display(sdv, url)
        fun loadGif(sdv: SimpleDraweeView, url: String) {
            // Unlike display, a slash-prefixed path is not converted to a file URI, and the
            // animation starts playing as soon as it is ready.
            sdv.controller = Fresco.newDraweeControllerBuilder().setUri(url).setAutoPlayAnimations(true).build()
        }
    }

    // ---- ImageLoadEngine 接口委托 ----

    override fun loadImage(context: Context?, imageView: ImageView?, imageUrl: String?) {
        // Passes width 0 and isLongImg false, so it does nothing whenever loadImageWithOptions does
        // nothing.
        loadImageWithOptions(context, imageView, imageUrl, 0, false)
    }

    override fun loadImageWithOptions(
        context: Context?, imageView: ImageView?, imageUrl: String?, width: Int, isLongImg: Boolean
    ) {
        // The field is read once by the safe call. When it is null the request is dropped with no
        // error.
        delegate?.loadImageWithOptions(context, imageView, imageUrl, width, isLongImg)
    }

    override fun displayImage(
        context: Context?, imageView: ImageView?, url: String?, width: Int,
        isLongImg: Boolean, listener: LoadCallback?
    ) {
        // With no delegate set, the listener is never invoked, so callers waiting on it get no
        // answer.
        delegate?.displayImage(context, imageView, url, width, isLongImg, listener)
    }

    override fun loadImageWithCallback(
        context: Context?, imageView: ImageView?, imageUrl: String?, width: Int,
        isLongImg: Boolean, listener: LoadCallback?
    ) {
        delegate?.loadImageWithCallback(context, imageView, imageUrl, width, isLongImg, listener)
    }

    /** 以 radius 模糊加载图片（播放页背景）。 */
    fun loadBlur(imageView: ImageView, url: String, radius: Int) {
        // The blur radius goes straight to BlurTransformation, and the request follows the view's
        // lifecycle through Glide.with(imageView).
        Glide.with(imageView).load(url).apply(RequestOptions.bitmapTransform(BlurTransformation(radius))).into(imageView)
    }

    // ---- 动态替换接口 ----

    /** 运行时设置底层图片加载实现。 */
    fun setDelegate(delegate: ImageLoadEngine?) {
        // Passing null here has the same effect as clearDelegate.
        this.delegate = delegate
    }

    /** 清除底层实现，之后的调用不再生效。 */
    fun clearDelegate() {
        this.delegate = null
    }
}
