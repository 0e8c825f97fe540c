/*
 * Shows a course video inside a rounded layout and switches among three child views (the player
 * container, a thumbnail image and a replay text) as playback starts, ends and is replayed. The
 * player and its PlayerController are created lazily, and the controller wraps that same player
 * instance. The init block attaches the player to its container and subscribes to player and error
 * events. Selected event codes are forwarded, with the current data source url, to the listener
 * stored by setUpToPlay. The visibility of the thumbnail and replay views is the only record of
 * playback phase here, and isPlaying reads it back.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import com.ks.component.ui.view.rclayout.RCRelativeLayout
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.ks.belvabex.course.databinding.CourseViewCourseMiddleStemVideoBinding
import control.PlayerController
import app.listener.PlayerListenerStub
import app.render.VideoSurface
import app.util.isGone
import app.util.setGone
import app.util.setVisible
import app.event.ErrorEvent

class CourseStemVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RCRelativeLayout(context, attrs, defStyleAttr) {

    private val videoPlayerHolder = lazy { KsSuperPlayer(context) }
    /**
     * Building the controller reads videoPlayer, so the controller always wraps the single lazily
     * created player.
     */
    private val controllerHolder = lazy { PlayerController(videoPlayer) }

    private var videoCallback: PlayerListenerStub? = null

    private val controller: PlayerController by controllerHolder
    private val videoPlayer: KsSuperPlayer by videoPlayerHolder
    /**
     * Declared before init, and Kotlin runs initializers in source order, so binding already
     * exists when init attaches the player to the container.
     */
    private var binding: CourseViewCourseMiddleStemVideoBinding =
        CourseViewCourseMiddleStemVideoBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        videoPlayer.attachContainer(binding.ecvCourseMiddleStemVideoPlayer)
        videoPlayer.setRenderType(VideoSurface.RenderType.TYPE_TEXTURE)
        // Only the listed codes are handled and all others are ignored. The url falls back to ""
        // when the state or data source is null, and no listener call happens before setUpToPlay
        // stores one.
        videoPlayer.mEventSubscriber.subscribePlayerEvent {
            when (it.mEventType) {
                -1007 -> {
                    videoCallback?.logSummary(it.mState?.mDataSource?.url ?: "")
                }

                -1006 -> {
                    videoCallback?.logFatal(it.mState?.mDataSource?.url ?: "")
                }

                -1018 -> {
                    videoCallback?.logEvent(it.mState?.mDataSource?.url ?: "")
                }

                // Losing audio focus, whether transient or not, goes through the same path as an
                // external stop.
                ErrorEvent.AUDIO_FOCUS_LOSS_TRANSIENT, ErrorEvent.AUDIO_FOCUS_LOSS -> {
                    onVideoStop()
                }

                -1016 -> {
                    videoCallback?.logVerbose(it.mState?.mDataSource?.url ?: "")
                }
            }
        }
        videoPlayer.mEventSubscriber.subscribeErrorEvent {
            // Every error event is forwarded, not only selected codes.
            videoCallback?.logRecord(it.mState?.mDataSource?.url ?: "")
        }
    }

    fun showInitialState() {
        Log.e("zzz", "showInitialState")
        binding.sdvCourseMiddleStemVideoThumbnail.setGone()
        binding.tvCourseMiddleStemVideoReplay.setGone()
    }

    private var playCondition: (() -> Boolean)? = null
    private var onReplay: (() -> Unit)? = null

    // 设置播放条件和重播回调
    fun setReplayCondition(playCondition: () -> Boolean, onReplay: () -> Unit) {
        this.playCondition = playCondition
        this.onReplay = onReplay
        // The click listener exists only after this call, so replay() does nothing before it. The
        // lambdas captured here are the parameters, not the fields. hideReplay then showThumbnail
        // leaves the thumbnail visible, the replay text gone and the player container gone, before
        // seeking to 0 and handing control to onReplay.
        binding.tvCourseMiddleStemVideoReplay.setOnClickListener {
            if (playCondition()) {
                hideReplay()
                showThumbnail()
                controller.seekWithin(0L)
                controller.abandonAudioFocus()
                onReplay.invoke()
            }
        }
    }

    fun setUpToPlay(videoUrl: String?, thumbnailUri: String?, videoCallback: PlayerListenerStub) {
        Log.e("zzz", "setUpToPlay")
        this.videoCallback = videoCallback
        //先判断视频封面是否存在，存在就加载视频封面
        if (!TextUtils.isEmpty(thumbnailUri)) {
            binding.sdvCourseMiddleStemVideoThumbnail.setVisible()
            binding.sdvCourseMiddleStemVideoThumbnail.setImageURI(thumbnailUri)
        }
        //重新设置视频资源
        videoPlayer.stop()
        val mediaInfo = DataSource()
        mediaInfo.url = videoUrl
        videoPlayer.setDataSource(mediaInfo)
        videoPlayer.start()
        controller.abandonAudioFocus()
    }

    fun showReplay(videoEndImgUrl: String?) {
        Log.e("zzz", "showReplay")
        controller.prepare()
        binding.ecvCourseMiddleStemVideoPlayer.setGone()
        binding.tvCourseMiddleStemVideoReplay.setVisible()
        binding.sdvCourseMiddleStemVideoThumbnail.setVisible()
        // With no end image, the thumbnail keeps its previous image, which is then tinted.
        if (!videoEndImgUrl.isNullOrEmpty()) {
            binding.sdvCourseMiddleStemVideoThumbnail.setImageURI(videoEndImgUrl)
        }
        val drawable: Drawable = binding.sdvCourseMiddleStemVideoThumbnail.getDrawable()
        // MULTIPLY with a light gray darkens the current image, and that image is reused as the
        // view's background.
        drawable.setColorFilter(Color.parseColor("#C7C7C7"), PorterDuff.Mode.MULTIPLY)
        binding.sdvCourseMiddleStemVideoThumbnail.setBackground(drawable)
    }

    fun showOnlyReplayTextView(){
        Log.e("zzz", "onlyShowReplyTextView")
        binding.tvCourseMiddleStemVideoReplay.setVisible()
    }

    fun showThumbnail() {
        Log.e("zzz", "showThumbnail")
        binding.tvCourseMiddleStemVideoReplay.setGone()
        binding.ecvCourseMiddleStemVideoPlayer.setGone()
        binding.sdvCourseMiddleStemVideoThumbnail.setVisible()
    }

    fun hideThumbnail() {
        Log.e("zzz", "hideThumbnail")
        binding.ecvCourseMiddleStemVideoPlayer.setVisible()
        binding.sdvCourseMiddleStemVideoThumbnail.setGone()
    }

    fun hideReplay() {
        Log.e("zzz", "hideReplay")
        binding.sdvCourseMiddleStemVideoThumbnail.setGone()
        binding.tvCourseMiddleStemVideoReplay.setGone()
        binding.ecvCourseMiddleStemVideoPlayer.setVisible()
    }

    fun replay() {
        Log.e("zzz", "replay")
        binding.tvCourseMiddleStemVideoReplay.performClick()
    }

    fun isPlaying(): Boolean {
        Log.e("zzz", "isPlaying")
        // True when either view is gone. After showReplay both are visible, giving false. After
        // hideReplay or showInitialState both are gone, giving true.
        return binding.tvCourseMiddleStemVideoReplay.isGone || binding.sdvCourseMiddleStemVideoThumbnail.isGone
    }

    fun onVideoPause() {
        Log.e("zzz", "onVideoPause")
        controller.pauseAction()
        controller.requestAudioFocus()
    }

    fun onVideoResume() {
        Log.e("zzz", "onVideoResume")
        controller.resumeAction()
        controller.abandonAudioFocus()
    }

    fun onVideoStop() {
        Log.e("zzz", "onVideoStop")
        // Also reached from the audio-focus-loss event in init.
        controller.prepare()
        controller.requestAudioFocus()
    }

    fun stopAndRelease() {
        Log.e("zzz", "stopAndRelease")
        controller.requestAudioFocus()
        // The lazy holder keeps this released instance, so later calls on this view reuse it
        // rather than building a new player.
        videoPlayer.release()
    }
}
