/*
 * Holds the SurfaceHolder weakly and, once the surface is ready, passes it to the player as its
 * display if it still exists.
 */
package app.render

import android.view.SurfaceHolder
import java.lang.ref.WeakReference
import player.PlayerController

/**
 * SurfaceHolder 渲染目标
 */
class SurfaceHolderTarget(holder: SurfaceHolder?) : VideoSurface.SurfaceCallback {

    private val holderRef = WeakReference(holder)

    override fun onSurfaceReady(player: PlayerController) {
        if (holderRef.get() != null) {
            player.setDisplay(holderRef.get())
        }
    }
}
