/*
 * Calls an image loader implements, from a plain uri load up to ones taking a target width, a
 * scale-type flag and a LoadCallback; every object argument may be null.
 */
package image

import android.content.Context
import android.widget.ImageView

/**
 * 图片加载实现需要提供的方法，ImageLoader 把调用委托给它
 */
interface ImageLoadEngine {
    fun loadImage(context: Context?, imageView: ImageView?, uri: String?)

    fun loadImageWithOptions(context: Context?, imageView: ImageView?, uri: String?, width: Int, applyScaleType: Boolean)

    fun loadImageWithCallback(
        context: Context?, imageView: ImageView?, uri: String?, width: Int,
        applyScaleType: Boolean, listener: LoadCallback?
    )

    /**
     * Takes the same arguments as loadImageWithCallback, with the address named url.
     */
    fun displayImage(
        context: Context?, imageView: ImageView?, url: String?, width: Int,
        applyScaleType: Boolean, listener: LoadCallback?
    )
}
