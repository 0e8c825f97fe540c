/*
 * These functions control whether a KSVideoView is clipped to an outline. clearOutline only turns
 * clipping off and keeps the existing provider.
 */
package video.outline

import android.graphics.Rect
import androidx.annotation.RequiresApi
import com.ks.component.videoplayer.view.KSVideoView

@RequiresApi(21)
fun KSVideoView.clearOutline() {
	clipToOutline = false
}

@RequiresApi(21)
fun KSVideoView.setRectOutline(rect: Rect?) {
	clipToOutline = true
	outlineProvider = RectOutlineProvider(rect)
}

@RequiresApi(21)
fun KSVideoView.setRoundRectOutline(rect: Rect?, radius: Float) {
	clipToOutline = true
	outlineProvider = RoundRectOutlineProvider(radius, rect)
}
