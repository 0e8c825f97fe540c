/*
 * Connects a player to a TextureViewRender's surface once rendering is ready. The view, and a
 * Surface built from the given SurfaceTexture, are referenced weakly. onSurfaceReady either
 * reattaches the view's retained SurfaceTexture or hands the player a Surface, recording that
 * Surface on the view.
 */
package app.render

import android.graphics.SurfaceTexture
import android.os.Build
import android.view.Surface
import com.ks.component.videoplayer.render.TextureViewRender
import java.lang.ref.WeakReference
import player.PlayerController

/**
 * TextureView 渲染目标
 */
class TextureViewTarget(textureView: TextureViewRender, surfaceTexture: SurfaceTexture) :
    VideoSurface.SurfaceCallback {

    private val textureViewRef = WeakReference(textureView)

    private val surface = Surface(surfaceTexture)

    private val surfaceRef = WeakReference(surface)

    override fun onSurfaceReady(player: PlayerController) {
        val textureView = getTextureView() ?: return
        val old = textureView.getMSurfaceTexture()
        val new = textureView.surfaceTexture
        // isReleased is available only from API 26; on older versions a non-null old texture is
        // treated as still alive.
        val released = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) old?.isReleased() ?: true else false
        val recreate = old == null || released

        // When the view takes over its texture and the old one is usable, a differing old texture
        // is put back on the view. Otherwise the previous Surface is released and a fresh one is
        // built on the same texture for the player.
        if (textureView.getMTakeOverSurfaceTexture() && !recreate) {
            if (old != new && old != null) {
                textureView.setSurfaceTexture(old)
            } else {
                textureView.getMSurface()?.release()
                val surface = Surface(old)
                player.setSurface(surface)
                textureView.setMSurface(surface)
            }
        } else {
            // Fallback: the Surface made from the constructor's texture goes to the player and is
            // stored on the view.
            surfaceRef.get()?.let {
                player.setSurface(it)
                textureView.setMSurface(it)
            }
        }
    }

    fun getTextureView(): TextureViewRender? {
        return textureViewRef.get()
    }
}
