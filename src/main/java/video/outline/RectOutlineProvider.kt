package video.outline

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Clips to [rect], or to the whole view when it is null.
 */
class RectOutlineProvider(private val rect: Rect?) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRect(rect ?: Rect(0, 0, view.width, view.height))
    }
}
