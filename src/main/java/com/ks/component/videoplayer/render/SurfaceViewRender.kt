/*
 * Shows video on a SurfaceView. Surface holder events are wrapped in SurfaceHolderTarget and
 * passed to the registered render callback. Size, sample aspect ratio and aspect mode are stored
 * in an AspectRatioMeasurer that decides the measured size. Each setter requests a layout, so
 * onMeasure reruns with the new values. Events that arrive before setRenderCallback are dropped.
 */
package com.ks.component.videoplayer.render

import android.content.Context
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import app.render.AspectRatioMeasurer
import app.render.SurfaceHolderTarget
import app.render.VideoSurface
import kotlin.jvm.JvmOverloads
import app.player4.AspectRatio

class SurfaceViewRender @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SurfaceView(context, attrs, defStyleAttr), VideoSurface {
    private var renderCallback: VideoSurface.RenderCallback? = null
    private var released = false
    private val videoSize: AspectRatioMeasurer = AspectRatioMeasurer()

    init {
        holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                renderCallback?.onSurfaceChanged(SurfaceHolderTarget(holder), format, width, height)
            }

            override fun surfaceCreated(holder: SurfaceHolder) {
                renderCallback?.onSurfaceSizeChanged(SurfaceHolderTarget(holder), 0, 0)
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                renderCallback?.onSurfaceCreated(SurfaceHolderTarget(holder))
            }
        })
    }

    override fun setVideoSize(videoSarNum: Int, videoSarDen: Int) {
        videoSize.setVideoSarRatio(videoSarNum, videoSarDen)
        requestLayout()
    }

    override fun setSurfaceSize(videoWidth: Int, videoHeight: Int) {
        videoSize.setVideoSize(videoWidth, videoHeight)
        // The holder's buffer is fixed to the video size only when both sides are positive; a 0×0
        // size still updates the measurer and relayouts.
        if (videoHeight > 0 && videoWidth > 0) {
            holder.setFixedSize(videoWidth, videoHeight)
        }
        requestLayout()
    }

    override fun setMeasureHelper(aspectRatio: AspectRatio) {
        videoSize.aspectRatio = aspectRatio
        requestLayout()
    }

    override fun isReleased(): Boolean {
        return released
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        videoSize.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The measured size comes entirely from the measurer, not from the default SurfaceView
        // measurement.
        setMeasuredDimension(videoSize.measuredWidth, videoSize.measuredHeight)
    }

    override fun release() {
        // Only sets the flag read by isReleased; the surface itself is left to the SurfaceView.
        released = true
    }

    override fun getRenderView(): View? {
        return this
    }

    override fun setVideoRotation(degree: Int) {
        // No-op: rotation is not applied to this view.
    }

    override fun setRenderCallback(renderCallback: VideoSurface.RenderCallback) {
        this.renderCallback = renderCallback
    }
}
