/*
 * Loads animated GIFs into an ImageView and static images into a SimpleDraweeView. Asset GIFs are
 * decoded at once with the pl.droidsonroids GifDrawable and set on the view. startGif and stopGif
 * then act on whichever such drawable the view holds at that moment. setGifByCount instead loads a
 * path through Glide and sets the loop count once the resource is ready. loadImage falls back to
 * setResDrawable, which in turn falls back to a bundled default drawable.
 */
package com.ks.belvabex.base.ktx

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.IntRange
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.R
import image.ImageLoader

fun ImageView.setGif(gifFile: String) {
    if (gifFile.isNotEmpty()) {
        // A name without a case-insensitive "gif" ending gets ".gif" added, so "loading" becomes
        // "loading.gif" while "a.GIF" stays as it is. An empty name skips the whole body and
        // leaves the current drawable in place.
        val fileName = if (!gifFile.endsWith("gif", true)) "$gifFile.gif" else gifFile
        setImageDrawable(
            pl.droidsonroids.gif.GifDrawable(
                context.assets,
                fileName
            )
        )
    }
}

fun ImageView.setAssetGifByCount(gifFile: String, @IntRange(from = 0, to = 65535) count: Int) {
    if (gifFile.isNotEmpty()) {
        val fileName = if (!gifFile.endsWith("gif", true)) "$gifFile.gif" else gifFile
        val gifDrawable = pl.droidsonroids.gif.GifDrawable(
            context.assets,
            fileName
        )
        gifDrawable.setLoopCount(count)
        setImageDrawable(
            gifDrawable
        )
    }
}

fun ImageView.setStopGif(gifFile: String) {
    if (gifFile.isNotEmpty()) {
        val fileName = if (!gifFile.endsWith("gif", true)) "$gifFile.gif" else gifFile
        val gifDrawable = pl.droidsonroids.gif.GifDrawable(
            context.assets,
            fileName
        )
        setImageDrawable(gifDrawable)
        // The drawable is stopped only after it is attached, so the view holds it still until
        // startGif resumes it.
        gifDrawable.stop()
    }
}

fun ImageView.startGif() {
    // Does nothing when the current drawable is not a pl.droidsonroids GifDrawable, for example
    // the Glide GifDrawable set by setGifByCount.
    if (drawable is pl.droidsonroids.gif.GifDrawable) {
        (drawable as? pl.droidsonroids.gif.GifDrawable)?.start()
    }
}

fun ImageView.stopGif() {
    if (drawable is pl.droidsonroids.gif.GifDrawable) {
        (drawable as? pl.droidsonroids.gif.GifDrawable)?.stop()
    }
}

fun ImageView.setGifByCount(path: String, count: Int = -1, w: Int = -1, h: Int = -1) {
    if (path.isNotEmpty()) {
        val option = Glide.with(this)
            .load(path)
            .skipMemoryCache(true)
        // The size override applies only when both sizes are positive, so the -1 defaults leave
        // sizing to Glide.
        if (w > 0 && h > 0) {
            option.override(w, h)
        }
        option.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : DrawableImageViewTarget(this) {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    if (resource is GifDrawable) {
                        // Only GIF resources get a loop count. Zero or below, including the -1
                        // default, loops forever, while count=3 plays three times.
                        resource.setLoopCount(if (count <= 0) GifDrawable.LOOP_FOREVER else count)
                    }
                    super.onResourceReady(resource, transition)
                }
            })
    }
}

fun SimpleDraweeView.loadImage(uri: String?, resId: Int) {
    // Only a null uri shows the resource; an empty string is still passed to ImageLoader.
    if (uri != null) {
        ImageLoader.display(this, uri)
    } else {
        setResDrawable(resId)
    }
}

fun SimpleDraweeView.setResDrawable(resId: Int) {
    // Zero or negative ids fall back to the default drawable.
    if (resId > 0) {
        setActualImageResource(resId)
    } else {
        setActualImageResource(R.drawable.default_can_scale_bg)
    }
}
