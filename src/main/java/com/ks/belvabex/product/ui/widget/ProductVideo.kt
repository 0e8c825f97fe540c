/*
 * Shows a product's top video inside this frame, or only the cover image when there is no video
 * URL. The player is built at construction and mounted in the inline container, with the
 * controller as the one receiver in its group; setVideoData hands it the source. Full screen is a
 * round trip: a player business event asks the Activity for an orientation, and the page then
 * calls switchToLandscape or switchToPortrait. Those move the player between the window's decor
 * view and the inline container and set the controller's fullScreen flag. pause and resume carry
 * playback across backgrounding.
 */
package com.ks.belvabex.product.ui.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import app.component.DefaultComponentManager
import app.event.impl.EventOwnerHolder
import app.render.VideoSurface
import app.util.setGone
import app.util.setVisible
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.product.databinding.ProductLayoutProductVideoBinding
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer

/**
 * 商品详情顶部视频
 */
class ProductVideo @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val binding: ProductLayoutProductVideoBinding =
        ProductLayoutProductVideoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Though lazy, init touches it at once, so the player is built during construction; binding
     * and controller are declared above init so they are already set when init uses them.
     */
    private val ksSuperPlayer by lazy {
        KsSuperPlayer(context)
    }

    //播放器控制器
    private val controller = PlayerController(context)

    //页面进入后台前是否在播放
    private var playingBeforePause = false

    init {
        ksSuperPlayer.attachContainer(binding.detailPlayer)
        ksSuperPlayer.setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
        val group = DefaultComponentManager()
        group.add("controller", controller)
        ksSuperPlayer.setReceiverGroup(group)
        //全屏切换：控制器请求横竖屏，页面的 onConfigurationChanged 再调用 switchToLandscape/switchToPortrait
        ksSuperPlayer.mEventSubscriber.subscribeBusinessEvent(EventOwnerHolder::class.java) {
            // The event's dirty flag picks landscape when true and portrait otherwise.
            requestOrientation(it.dirty)
        }
    }

    /**
     * Without an Activity context nothing is requested. SENSOR_LANDSCAPE lets either landscape
     * rotation follow the sensor.
     */
    private fun requestOrientation(landscape: Boolean) {
        (context as? Activity)?.requestedOrientation = if (landscape) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun setVideoData(videoUrl: String?, coverUrl: String?, title: String?) {
        // A null or "" URL sets no data source on the player.
        if (videoUrl.isNullOrEmpty()) {
            //没有视频时只展示封面
            binding.detailPlayer.setGone()
            binding.sdvPic.setVisible()
            binding.sdvPic.setImageUriWebp(coverUrl ?: "")
            return
        }
        binding.sdvPic.setGone()
        binding.detailPlayer.setVisible()
        val source = DataSource()
        source.url = videoUrl
        source.title = title
        source.stringExtra = HashMap()
        // The cover goes to the player as a string extra under "coverUrl", with "" when null.
        source.stringExtra?.put("coverUrl", coverUrl ?: "")
        ksSuperPlayer.setDataSource(source)
    }

    fun switchToLandscape() {
        val activity = context as? Activity ?: return
        // Reparenting into the decor view lets the player cover the whole window.
        ksSuperPlayer.attachContainer(activity.window.decorView as ViewGroup)
        controller.fullScreen = true
    }

    fun switchToPortrait() {
        controller.fullScreen = false
        ksSuperPlayer.attachContainer(binding.detailPlayer)
    }

    /**
     * Playback restarts only if pause found it playing; clearing the flag keeps a second resume
     * from restarting it.
     */
    fun resume() {
        if (playingBeforePause) {
            playingBeforePause = false
            ksSuperPlayer.start()
        }
    }

    fun pause() {
        // A second pause overwrites the flag with whatever isPlaying reports at that moment.
        playingBeforePause = ksSuperPlayer.isPlaying
        if (playingBeforePause) {
            ksSuperPlayer.pause()
        }
    }

    /**
     * 全屏时返回键先退出全屏
     */
    fun canGoBack(): Boolean {
        // In full screen, back only requests portrait and returns false so the caller stays.
        // fullScreen is cleared later, by switchToPortrait.
        if (controller.fullScreen) {
            requestOrientation(false)
            return false
        }
        return true
    }

    fun release() {
        // Cast is released and playback stopped before the player is detached from any container.
        controller.releaseCast()
        ksSuperPlayer.stopPlayback()
        ksSuperPlayer.attachContainer(null)
    }
}
