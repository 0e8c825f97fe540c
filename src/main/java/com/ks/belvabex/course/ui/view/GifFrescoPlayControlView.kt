/*
 * Shows the play state on a Fresco drawee. It starts with the pause drawable as both image and
 * background, switches to an animated GIF while playing, and goes back to the pause image
 * otherwise.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.util.AttributeSet
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.course.R
import image2.ImageLoader

class GifFrescoPlayControlView : SimpleDraweeView {
    init {
        ImageLoader.setResourceImage(this, R.drawable.course_icon_pause)
        setBackgroundResource(R.drawable.course_icon_pause)
    }

    fun updatePlayIcon(showAnim: Boolean) {
        if (showAnim) {
            setGif("course_icon_playing.gif")
        } else {
            // Passing false gives the same result as showPauseIcon; the background set in init
            // stays under either image.
            ImageLoader.setResourceImage(this, R.drawable.course_icon_pause)
        }
    }

    fun showPauseIcon() {
        ImageLoader.setResourceImage(this, R.drawable.course_icon_pause)
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )
}
