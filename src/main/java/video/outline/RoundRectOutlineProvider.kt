package video.outline

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips to [rect] with corners of [radius], or to the whole view when rect is null.
 */
class RoundRectOutlineProvider(private val radius: Float, private val rect: Rect?) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(rect ?: Rect(0, 0, view.width, view.height), radius)
    }
}
