/*
 * Shows video on a TextureView. Surface texture events are wrapped in TextureViewTarget and
 * forwarded to the registered render callback, and the view sizes itself through an
 * AspectRatioMeasurer. It can also hold a Surface and a SurfaceTexture. When takeover is on, the
 * texture is kept past the view's destroy callback instead of being freed by the view. release
 * frees both held objects and stops further listener events.
 */
package com.ks.component.videoplayer.render

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View
import app.render.AspectRatioMeasurer
import app.render.TextureViewTarget
import app.render.VideoSurface
import kotlin.jvm.JvmOverloads
import app.player4.AspectRatio

class TextureViewRender @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), VideoSurface {
    private var renderCallback: VideoSurface.RenderCallback? = null
    private var released: Boolean = false
    private val videoSize: AspectRatioMeasurer = AspectRatioMeasurer()
    private var surface: Surface? = null
    private var surfaceTexture: SurfaceTexture? = null
    /**
     * When true, the destroy callback stores the view's texture and reports that the view must not
     * release it.
     */
    private var takeOverSurfaceTexture: Boolean = false

    init {
        surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                renderCallback?.onSurfaceSizeChanged(TextureViewTarget(this@TextureViewRender, surface), width, height)
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
                renderCallback?.onSurfaceChanged(TextureViewTarget(this@TextureViewRender, surface), 0, width, height)
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                renderCallback?.onSurfaceCreated(TextureViewTarget(this@TextureViewRender, surface))
                if (takeOverSurfaceTexture)
                    setMSurfaceTexture(getSurfaceTexture())
                // Under TextureView's contract, returning false leaves the SurfaceTexture alive
                // and owned by this class, while true lets the view release it. With takeover on,
                // the texture is kept in surfaceTexture for release() to free.
                return !takeOverSurfaceTexture
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
    }

    fun getMSurface(): Surface? =surface
    override fun isReleased(): Boolean {
        return released
    }

    fun getMSurfaceTexture(): SurfaceTexture? {
        return surfaceTexture
    }

    fun setMSurfaceTexture(surfaceTexture: SurfaceTexture?) {
        this.surfaceTexture = surfaceTexture
    }

    fun setMSurface(surface: Surface?) {
        this.surface = surface
    }

    /**
     * Same value as getMSurfaceTexture.
     */
    val ownSurfaceTexture: SurfaceTexture?
        get() = surfaceTexture

    fun getMTakeOverSurfaceTexture(): Boolean {
        return takeOverSurfaceTexture
    }

    fun setMTakeOverSurfaceTexture(takeOverSurfaceTexture: Boolean) {
        this.takeOverSurfaceTexture = takeOverSurfaceTexture
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        videoSize.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(videoSize.measuredWidth, videoSize.measuredHeight)
    }

    public override fun release() {
        // Releases the held texture and surface and nulls both, so a second call frees nothing
        // more. Removing the listener stops further events from reaching the callback.
        surfaceTexture?.release()
        surfaceTexture = null
        surface?.release()
        surface = null
        surfaceTextureListener = null
        released = true
    }

    override fun setVideoSize(videoSarNum: Int, videoSarDen: Int) {
        videoSize.setVideoSarRatio(videoSarNum, videoSarDen)
        requestLayout()
    }

    override fun setSurfaceSize(videoWidth: Int, videoHeight: Int) {
        videoSize.setVideoSize(videoWidth, videoHeight)
        // No fixed buffer size is set here; only the measurer is updated before the relayout.
        requestLayout()
    }

    override fun setMeasureHelper(aspectRatio: AspectRatio) {
        videoSize.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun getRenderView(): View? {
        return this
    }

    override fun setVideoRotation(degree: Int) {
        // The rotation goes both to the measurer, for sizing, and to the view's own rotation,
        // which turns the drawn frame.
        videoSize.videoRotation = degree
        setRotation(degree.toFloat())
    }

    override fun setRenderCallback(renderCallback: VideoSurface.RenderCallback) {
        this.renderCallback = renderCallback
    }
}
