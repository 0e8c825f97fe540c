/*
 * Shows one list item's video using a single ItemPlayer shared by every instance through the
 * companion holder, which creates it lazily on the first getPlayer call and drops it on release.
 * play stores the caller's listeners and registers this view as the player's error and playback
 * listener. It then builds a DataSource and hands it, with the frVideo container, to the player.
 * Player events come back through onPlayerEvent, which switches between the playing layout and the
 * thumbnail-with-play-button layout and forwards progress and completion to the stored listeners.
 * The companion also keeps a tag string that any instance can set and read.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.event.PlayerEvent
import app.listener.PlayerListenerStub
import app.listener.ProgressCallback
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseBelbeVanItemVideoBinding
import java.util.HashMap

class CourseBelbeVanItemVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlayerEventCallback, ErrorCallback {

    private val binding: CourseBelbeVanItemVideoBinding = CourseBelbeVanItemVideoBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
    )

    private var videoEndImgUrl: String? = null
    private var videoCallback: PlayerListenerStub? = null
    private var progressListener: ProgressCallback? = null

    /**
     * Companion state is shared by all instances: getPlayer builds the player with the first
     * caller's context and keeps returning it until releasePlayer sets the field back to null.
     */
    companion object SharedPlayerHolder {
        // 静态变量，确保所有实例共享
        private var videoTag = ""
        private var sharedPlayer: ItemPlayer? = null
        fun getVideoTag() = videoTag
        fun getPlayer(context: Context): ItemPlayer? {
            if (sharedPlayer == null) {
                sharedPlayer = ItemPlayer(context)
            }
            return sharedPlayer
        }
        fun releasePlayer() {
            sharedPlayer?.release()
            sharedPlayer = null
        }
        fun setVideoTag(tag: String) {
            videoTag = tag
        }
    }

    /**
     * Routes the player's numeric event type. -1005 and -1007 show the end state. -1016 does the
     * same, then calls onComplete and logs the url. -1019 forwards progress, -1018 logs the url,
     * and -1021, -1006 and -1004 switch to the video area and start progress. Any other code is
     * ignored.
     */
    override fun onPlayerEvent(eventType: PlayerEvent) {
        when (eventType.mEventType) {
            -1005 -> showPlayEnd()
            -1007 -> showPlayEnd()
            -1019 -> {
                // Position goes into both the first and the third argument. The Long position and
                // duration are narrowed with toInt, so values beyond the Int range would wrap.
                progressListener?.updateProgress(
                    eventType.position.toInt(),
                    eventType.bufferPercent,
                    eventType.position.toInt(),
                    eventType.duration.toInt()
                )
            }
            -1018 -> videoCallback?.logEvent(eventType.dataSource?.url, null)
            -1016 -> {
                showPlayEnd()
                progressListener?.onComplete()
                videoCallback?.logVerbose(eventType.dataSource?.url, null)
            }

            -1021, -1006, -1004 -> {
                showVideoView()
                progressListener?.startProgress()
            }
        }
    }

    /**
     * Moves to the playing layout. showPlayEnd undoes these changes, except that it leaves
     * frVideo's visibility unchanged.
     */
    private fun showVideoView() {
        // 隐藏缩略图
        binding.videoThumbnail.setGone()
        // 显示视频播放区域
        binding.frVideo.setVisible()
        // 隐藏播放按钮
        binding.btnPlayer.setGone()
        // 隐藏缩略图遮罩
        binding.videoThumbnailCover.setGone()
    }

    fun resetView() {
    }
    /**
     * 是否正在播放
     */
    val isPlaying: Boolean get() {
            // Goes through getPlayer, so just reading this property creates a shared player if
            // none exists.
            val player = SharedPlayerHolder.getPlayer(context)
            return player != null && player.isPlaying()
    }
    /**
     * 设置播放按钮点击监听器
     */
    fun setPlayClickListener(action: () -> Unit) {
        // Looks up btnPlayer by id; each call replaces the click listener set by the previous
        // call.
        findViewById<View>(R.id.btnPlayer).setOnClickListener {
            action()
        }
    }
    fun pauseHost() {
    }

    fun resumeHost() {
    }

    /**
     * Calls stop on the shared player, and getPlayer creates one first if none exists.
     */
    fun pausePlayback() {
        val player = SharedPlayerHolder.getPlayer(context)
        player?.stop()
    }
    /**
     * Releases the shared player and clears the companion field, so the next getPlayer from any
     * instance builds a new player. Because it goes through getPlayer, it creates a player first
     * if none exists.
     */
    fun releasePlayer() {
        SharedPlayerHolder.getPlayer(context)?.release()
        sharedPlayer = null
    }
    override fun onError() {
        context.showShortToast("资源加载错误，请重试")
    }
    /**
     * Returns to the idle layout: thumbnail, play button and cover are shown.
     */
    fun showPlayEnd() {
        loadThumbnail()
        // 显示播放按钮
        binding.btnPlayer.setVisible()
        // 显示缩略图遮罩
        binding.videoThumbnailCover.setVisible()
    }

    fun play(playConfig: PlayConfig,
        videoUrl: String?, needMute: Boolean,
        videoCallback: PlayerListenerStub,
        progressListener: ProgressCallback
    ) {
        this.videoCallback = videoCallback
        this.progressListener = progressListener

        // Registers this view on the shared player before playback starts, so this playback's
        // events reach onPlayerEvent and onError.
        SharedPlayerHolder.getPlayer(context)?.setErrorListener(this)
        SharedPlayerHolder.getPlayer(context)?.setPlaybackListener(this)
        // 非网络地址按本地文件播放
        val url = if (videoUrl != null && !videoUrl.startsWith("http")) "file://$videoUrl" else videoUrl
        val dataSource = DataSource().apply {
            this.url = url
            title = title
            stringExtra = HashMap()
            // The AB range is set only when abPlayMode is true; a missing start or end position
            // falls back to 0.
            playConfig.abPlayMode.takeIf { it }?.let {
                isAbPlayModeSource =it
                this.mABPlayStartPos = playConfig.startPlayPos?.toLong() ?: 0L
                this.mABPlayEndPos = playConfig.endPlayPos?.toLong() ?: 0L
            }
        }
        SharedPlayerHolder.getPlayer(context)?.let {
            it.play(dataSource, binding.frVideo)
            it.setMute(needMute)
        }
    }

    /**
     * Keeps the url for later showPlayEnd calls and shows the thumbnail and play button now,
     * without the cover.
     */
    fun setVideoEndImage(videoEndImgUrl: String?) {
        this.videoEndImgUrl = videoEndImgUrl
        loadThumbnail()
        // 显示播放按钮
        binding.btnPlayer.setVisible()
    }

    /**
     * The thumbnail view is made visible even when the url is null or empty; in that case nothing
     * is loaded into it.
     */
    private fun loadThumbnail() {
        binding.videoThumbnail.setVisible()
        // 加载封面图
        videoEndImgUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            Glide.with(BaseApplication.instance)
                .load(url)
                .placeholder(com.ks.belvabex.base.R.drawable.default_can_scale_bg)
                .into(binding.videoThumbnail)
        }
    }
    /**
     * Writes the companion's tag, so the value is shared by every instance and readable through
     * getVideoTag.
     */
    fun setVideoTag(TAG: String) {
        videoTag = TAG
    }

    fun releaseCallbacks() {

    }
}
