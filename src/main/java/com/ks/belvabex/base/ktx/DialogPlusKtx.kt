/*
 * View lookup and setter extensions for DialogPlus, each setter returning the dialog so that calls
 * can be chained. Setters look up views with findView, and setImageURI picks an ImageLoader method
 * by the URI's prefix.
 */
package com.ks.belvabex.base.ktx

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import com.facebook.drawee.view.SimpleDraweeView
import com.orhanobut.dialogplus.DialogPlus
import image.ImageLoader

/**
 * The cast is not null-safe: a missing id or a view of another type makes it throw.
 */
inline fun <reified T : View> DialogPlus.findView(@IdRes resId : Int) : T {
    return this.findViewById(resId) as T
}

/** The view under the id as T, or null when the dialog has no view of that id and type. */
inline fun <reified T : View?> DialogPlus.findViewById(@IdRes resId: Int): T? {
    return this.findViewById(resId) as? T
}

inline fun <reified T : ImageView> DialogPlus.setImageResource(@IdRes resId: Int, @IdRes imgRes: Int): DialogPlus {
    findView<T>(resId)?.setImageResource(imgRes)
    return this
}

inline fun <reified T : SimpleDraweeView> DialogPlus.setImageURI(@IdRes resId: Int, imgUri: String?): DialogPlus {
    val view = findView<T>(resId)
    // file-prefixed URIs go to loadFile and http or https to loadUrl. Anything else, null
    // included, goes to load, with null replaced by an empty string.
    when {
        imgUri?.startsWith("file") == true -> view?.let { ImageLoader.loadFile(it, imgUri ?: "") }
        imgUri?.startsWith("http") == true -> view?.let { ImageLoader.loadUrl(it, imgUri ?: "") }
        else -> {
            view?.let { ImageLoader.load(it, imgUri ?: "") }
        }
    }
    return this
}

inline fun <reified T : TextView> DialogPlus.setText(@IdRes resId: Int, text: String): DialogPlus {
    findView<T>(resId)?.setText(text)
    return this
}
