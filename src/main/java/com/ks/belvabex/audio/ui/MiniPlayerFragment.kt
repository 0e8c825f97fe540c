/*
 * Mini player that shows the current cover and a play/pause button, taking all state from
 * AudioPlayManager. initViews wires the clicks, builds a rotation animator that is not yet
 * started, and sets the icon once. startObserve then collects three flows in lifecycleScope: audio
 * detail changes load the cover, a false canPlay pauses playback visuals, and metadata states
 * drive both the icon and the rotation. coverUrl keeps the last non-empty cover so onResume can
 * reload it.
 */
package com.ks.belvabex.audio.ui

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.audio.R
import com.ks.belvabex.audio.databinding.AudioFragmentMiniplayerBinding
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.viewmodel.AudioPlayerVM
import com.ks.belvabex.base.AbsViewBindingFragment
import com.ks.belvabex.base.ktx.loadImage
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.base.route.KsRouterHelper
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.util.setGone
import app.util.showShortToast

/**
 * 迷你播放器 Fragment
 * - 显示当前播放专辑封面 + 播放/暂停按钮
 * - 订阅播放状态与封面变化
 * - 封面旋转动画（10 秒/圈）
 * - 点击封面 → 通过 KsRouterHelper 跳转播放器页
 */
class MiniPlayerFragment :
    AbsViewBindingFragment<AudioFragmentMiniplayerBinding, AudioPlayerVM>() {

    // 初始角度
    private var initialRotation = 0f

    // 旋转动画
    private var rotationAnimator: ValueAnimator? = null

    // 缓存当前封面 URL，供 onResume reload 使用
    var coverUrl: String = ""

    /**
     * This is the shared instance from AudioPlayManager, the same one getAudioVm returns.
     */
    override fun provideViewModel(): AudioPlayerVM = getAudioVm()

    // ================================================================
    //  初始化
    // ================================================================

    override fun initViews() {
        // 播放/暂停按钮
        binding?.ivPlay?.setOnClickListener {
            // Reads the current source twice; a source is playable only when it is non-null, has a
            // non-zero id and a non-empty url. Otherwise a toast is shown.
            if (isSourcePlayable(getCurrentDataSource())) {
                getCurrentDataSource()?.let { getAudioVm().playAudio(it.id) }
            } else {
                activity?.apply {
                    showShortToast(string(R.string.audio_play_failed))
                }
            }
        }
        // 旋转动画
        rotationAnimator = ValueAnimator.ofFloat(initialRotation, 360f + initialRotation).apply {
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            duration = 10_000
            addUpdateListener { animation ->
                val rotation = animation.animatedValue as Float
                setRotationAngle(rotation)
            }
        }
        // 拦截根布局点击
        binding?.rootView?.setOnClickListener { }
        // 封面点击 → 跳转到播放器详情页
        binding?.playerView?.setOnClickListener {
            // Passes the current album id and the current source id, or 0 when there is no source.
            KsRouterHelper.courseMusicPlayer(
                AudioPlayManager.currentPlayAlbumId,
                getCurrentDataSource()?.id ?: 0L,
                true
            )
        }

        // 同步播放状态图标
        syncPlayIcon()
    }

    override fun initData() {
        // 复用 AudioPlayerVM，数据由 startObserve() 提供
    }

    override fun startObserve() {
        // A null cover becomes an empty string, and loadCover then falls back to the cached
        // coverUrl.
        AudioPlayManager.musicVm.audioDetailEvent.onEach { event ->
            val audioDetail = event.peekContent()
            audioDetail?.audioInfo?.let { audioInfo ->
                loadCover(audioInfo.cover.orEmpty())
            }
        }.launchIn(lifecycleScope)
        // Only a false value acts here; true leaves the icon and the rotation as they are.
        AudioPlayManager.musicVm.canPlayEvent.onEach { event ->
            event.peekContent()?.let { canPlay ->
                if (!canPlay) {
                    pauseRotation()
                    binding?.ivPlay?.setImageResource(R.drawable.audio_mini_play)
                }
            }
        }.launchIn(lifecycleScope)
        // States tied to an unplayable source are ignored, so the icon keeps its previous state.
        AudioPlayManager.audioVm().nowPlayingMetadata.onEachEvent {
            if (isSourcePlayable(it.dataSource)) {
                updatePlayIcon(it.state)
            }
        }.launchIn(lifecycleScope)
    }

    // ================================================================
    //  UI 更新
    // ================================================================

    private fun updatePlayIcon(state: Int) {
        // State 3 shows the pause icon and rotates; states 0, 1, 2 and 8 show the play icon and
        // stop the rotation; any other value changes nothing.
        when (state) {
            0,
            1,
            2 -> {
                binding?.ivPlay?.setImageResource(R.drawable.audio_mini_play)
                pauseRotation()
            }

            3 -> {
                binding?.ivPlay?.setImageResource(R.drawable.audio_mini_pause)
                startRotation()
            }

            8 -> {
                binding?.ivPlay?.setImageResource(R.drawable.audio_mini_play)
                pauseRotation()
            }
        }
    }

    private fun loadCover(url: String?) {
        // A null or empty url keeps the cached value. For example, "" with a cached "a.jpg"
        // reloads a.jpg, and if both are empty nothing is loaded.
        if (!url.isNullOrEmpty()) coverUrl = url
        if (!coverUrl.isNullOrEmpty()) {
            binding?.playerView?.let {
                it.loadImage(
                    coverUrl,
                    com.ks.belvabex.base.R.drawable.default_can_scale_bg
                )
            }
        }
    }


    // ================================================================
    //  旋转动画
    // ================================================================

    private fun startRotation() {
        rotationAnimator?.let { animator ->
            when {
                // Resuming continues from the paused angle instead of jumping back to
                // initialRotation.
                animator.isPaused -> animator.resume()
                animator.isRunning -> return /* already running */
                else -> animator.start()
            }
        }
    }

    private fun pauseRotation() {
        rotationAnimator?.pause()
    }

    private fun setRotationAngle(value: Float) {
        binding?.playerView?.rotation = value
    }

    // ================================================================
    //  工具
    // ================================================================

    private fun getCurrentDataSource(): DataSource? = AudioPlayManager.currentDataSource

    private fun getAudioVm(): AudioPlayerVM = AudioPlayManager.audioVm()

    /**
     * For example, id 12 with url "x" is playable, while id 0 or an empty url is not.
     */
    private fun isSourcePlayable(dataSource: DataSource?): Boolean =
        dataSource != null && dataSource.id != 0L && !dataSource.url.isNullOrEmpty()

    // ================================================================
    //  生命周期
    // ================================================================

    override fun onResume() {
        super.onResume()
        // 页面重新可见时，重新加载封面
        loadCover(coverUrl)
    }


    override fun onStop() {
        super.onStop()
        pauseRotation()
    }

    /** 隐藏整个 mini player 根布局 */
    fun hideRoot() {
        binding?.root?.setGone()
    }

    /** 根据当前播放器状态同步播放图标 */
    fun syncPlayIcon() {
        // Only the icon is set here; the rotation is left unchanged.
        if (AudioPlayManager.isPlayerPlay()) {
            binding?.ivPlay?.setImageResource(R.drawable.audio_mini_pause)
        } else {
            binding?.ivPlay?.setImageResource(R.drawable.audio_mini_play)
        }
    }

    companion object {
        fun newInstance(): MiniPlayerFragment = MiniPlayerFragment()
    }
}
