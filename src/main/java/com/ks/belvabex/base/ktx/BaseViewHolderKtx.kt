/*
 * Chainable BaseViewHolder extensions that toggle a view's visibility, set its alpha and load an
 * image URI into a Fresco SimpleDraweeView; each one returns the holder so that calls can be
 * strung together.
 */
package com.ks.belvabex.base.ktx

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.Nullable
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import app.util.setGoneIf

fun BaseViewHolder.reverseViewVisible(@IdRes viewId: Int): BaseViewHolder {
    // Passes true only when the view is currently VISIBLE, so a visible view is hidden and any
    // other state is left to setGoneIf with false.
    getView<View>(viewId).let { it.setGoneIf(it.visibility == View.VISIBLE) }
    return this
}

/**
 * 设置 Alpha
 * 0 - 1 之间
 * 0 完全透明
 * 1 完全不透明
 */
fun BaseViewHolder.setAlpha(@IdRes viewId: Int, alpha: Float/*alpha must be between 0.0f and 1.0f*/): BaseViewHolder {
    getView<View>(viewId).alpha = alpha
    return this
}

fun BaseViewHolder.setImageURI(@IdRes viewId: Int, @Nullable imgUrl: String?): BaseViewHolder {
    // The view is cast to SimpleDraweeView, and the URL, null included, goes to it unchanged.
    getView<SimpleDraweeView>(viewId).setImageURI(imgUrl)
    return this
}
