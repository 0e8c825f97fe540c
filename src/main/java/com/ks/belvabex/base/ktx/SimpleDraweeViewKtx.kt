/*
 * Shows an image in a SimpleDraweeView through ImageLoader and ignores a null uri.
 */
package com.ks.belvabex.base.ktx

import com.facebook.drawee.view.SimpleDraweeView
import image.ImageLoader

fun SimpleDraweeView.setImageUriWebp(
    uri: String?
) {
    uri?.let {
        ImageLoader.display(this, it)
    }
}
