/*
 * Shows a full-screen audio player bound to the shared PlaybackManager. LiveData from the manager
 * drives the play button, seek bar, cover, title and play-mode icon, while taps go through a
 * PlayerController built on the player's event sender. onViewCreated must run first: it stores the
 * root view that every lazy view lookup reads, then wires clicks, the seek bar and observers
 * before seeding the play-mode icon. The progressUpdatable flag is shared by seek-bar touch
 * handling and player events, so incoming progress does not overwrite a drag. onResume measures
 * the seek bar and subtitle after layout and may shift the player view up once.
 */
package com.ks.belvabex.course.ui.fragment.expand.audio

import android.animation.ValueAnimator
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.audio.player.view.RoundPlayerFView
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.viewmodel.expand.audio.CourseAudioPlayerVM
import com.lxj.xpopup.XPopup
import control.PlayerController
import app.base.FragmentNullableBundleDelegate
import app.display.TimeFormatter
import image.ImageLoader
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import playback.AudioSessionTracker
import playback.PlaybackManager
import app.playlist.PlayListDialog
import app.util5.StatusBarHelper
import app.util5.TrackPoint
import util.setThrottledClickListener
import app.util.setGoneIf
import app.util.showToast

class AudioPlayerFragment : Fragment() {

    /**
     * Holds sourceName through FragmentNullableBundleDelegate; newInstance sets it and
     * trackElementClick sends it, or an empty string when it is null.
     */
    private val sourceNameDelegate = FragmentNullableBundleDelegate<String>()
    var sourceName by sourceNameDelegate

    // Whether player progress events may update the seek bar.
    private var progressUpdatable = true
    /**
     * Layout measurements filled by measureLayoutOffsets; zero means not measured yet, and
     * applyTopMargin waits until seekBarTop is positive.
     */
    var seekBarTop = 0
    var subTitleBottom = 0
    var topOffset = 0
    /**
     * Set once the player view's margin has been shifted, so later onResume calls do not move it
     * again.
     */
    var marginAdjusted = false

    /**
     * Gap added below the subtitle's visible bottom when computing subTitleBottom.
     */
    var marginPx = dimen(R.dimen.ksl_dp_15).toInt()
    /**
     * Reused buffers for getLocalVisibleRect; of the two, only subTitleRect.bottom is read.
     */
    val seekBarRect = Rect()
    val subTitleRect = Rect()


    // region Player State Constants
    val stateIdle = 0
    /**
     * Button states passed to applyPlayState; they differ from the play-state and event codes that
     * PlaybackManager delivers, which the observers translate into these.
     */
    val statePlaying = 1
    val stateLoading = 2
    // endregion


    // region Views (lazy, bound once in onViewCreated)
    private lateinit var mView: View
    /**
     * Each view is looked up on first use from mView, so none may be touched before onViewCreated
     * assigns it.
     */
    private val backImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_back) }
    private val blurImage by lazy { mView.findViewById<SimpleDraweeView>(com.ks.belvabex.course.R.id.img_blur) }
    private val playerView by lazy { mView.findViewById<RoundPlayerFView>(com.ks.belvabex.course.R.id.player_view) }
    private val audioNameText by lazy { mView.findViewById<TextView>(com.ks.belvabex.course.R.id.tv_audio_name) }
    private val subTitleText by lazy { mView.findViewById<TextView>(com.ks.belvabex.course.R.id.tv_sub_title) }
    private val currentText by lazy { mView.findViewById<TextView>(com.ks.belvabex.course.R.id.tv_current) }
    private val totalText by lazy { mView.findViewById<TextView>(com.ks.belvabex.course.R.id.total) }
    private val seekBar by lazy { mView.findViewById<SeekBar>(com.ks.belvabex.course.R.id.seek_bar) }
    private val playBorderImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_play_border) }
    private val playImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_play) }
    private val prevImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_prev) }
    private val nextImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_next) }
    private val playModeImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_playmode) }
    private val playListImage by lazy { mView.findViewById<ImageView>(com.ks.belvabex.course.R.id.im_play_list) }
    private val tryListenText by lazy { mView.findViewById<TextView>(com.ks.belvabex.course.R.id.tv_try_listen) }
    // endregion


    // region Player
    private val player by lazy { PlaybackManager.player!! }
    /**
     * The player comes from PlaybackManager with !!, so an absent player throws on first use of
     * player or controller.
     */
    private val controller by lazy { PlayerController(player.mEventSender) }
    private val rotateAnimator by lazy { createRotateAnimator() }
    // endregion


    // region ViewModel & Koin
    private var viewModel: CourseAudioPlayerVM? = null
    // endregion


    // region Lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.ks.belvabex.course.R.layout.course_fragment_audio_player1, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to the activity and gets this fragment as a Koin parameter; it
        // stays null until here, which is why trackElementClick reads it with safe calls.
        viewModel = requireActivity().viewModel<CourseAudioPlayerVM>(parameters = { parametersOf(this) }).value
        mView = view
        // These run after mView is set, because each of them reads lazy views.
        setupClickListeners()
        setupSeekBar()
        setupPlayerObservers()
        // ── Seed initial UI from player snapshot ──────────────────────────
        val player = PlaybackManager.player!!
        // Mode 1 shows the single-loop icon and mode 2 the list-loop icon; any other value leaves
        // the layout's default image. The -1053 event updates the same icon later.
        when (player.getPlayMode()) {
            1 -> playModeImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_mode_single_loop)
            2 -> playModeImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_loop)
        }
        setupScreen()
    }

    override fun onResume() {
        super.onResume()
        // Measuring is posted so the views are laid out first; it runs on every resume, but
        // applyTopMargin shifts the margin at most once.
        measureLayoutOffsets()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the cover and play-icon animations so they do not outlive the fragment.
        playerView.cancelAnimators()
        rotateAnimator.cancel()
    }
    // endregion


    /** Sets up the back button, which finishes the activity. */
    private fun setupScreen() {
        StatusBarHelper.fitView(requireActivity(), 0, backImage)
        backImage.setOnClickListener { activity?.finish() }
    }

    /** Moves the player view up once when the seek bar top lies above the subtitle's bottom. */
    private fun applyTopMargin() {
        // Needs both measurements, so whichever of the two posted callbacks runs last performs the
        // check.
        if (seekBarTop > 0 && subTitleText.top > 0 && !marginAdjusted) {
            // Example: seekBarTop 600 and subTitleBottom 640 give topOffset -40, so the player
            // view's top margin drops by 40 px. A non-negative offset changes nothing and leaves
            // marginAdjusted false, so a later resume can try again.
            topOffset = seekBarTop - subTitleBottom
            if (topOffset < 0) {
                marginAdjusted = true
                val params = playerView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin += topOffset
                playerView.layoutParams = params
            }
        }
    }


    private fun measureLayoutOffsets() {
        seekBar.post {
            seekBar.getLocalVisibleRect(seekBarRect)
            seekBarTop = seekBar.top // 元素相对父布局的绝对距离。
            applyTopMargin()
        }
        subTitleText.post {
            subTitleText.getLocalVisibleRect(subTitleRect)
            // The subtitle's top plus its visible height plus marginPx; e.g. top 500, visible
            // bottom 60 and marginPx 45 give 605.
            subTitleBottom = subTitleText.top + subTitleRect.bottom + marginPx
            applyTopMargin()
        }
    }

    private fun updateProgressDisplay(curr: Long, duration: Long) {
        // max and progress use the same units as duration and curr, truncated to Int.
        seekBar.max = duration.toInt()
        seekBar.progress = curr.toInt()
        // 次要进度，缓存的进度
        val percent = player.bufferPercentage
        // Buffered share of the duration; e.g. bufferPercentage 50 and duration 200000 give a
        // secondary progress of 100000.
        val secondInt = (percent * duration / 100f).toInt()
        seekBar.secondaryProgress = secondInt
        // One pattern, chosen from the total, formats both labels so current and total time look
        // alike.
        val pattern = TimeFormatter.patternForDuration(duration)
        currentText.text = TimeFormatter.formatDuration(pattern, curr)
        totalText.text = TimeFormatter.formatDuration(pattern, duration)
    }

    /** Shows the play-button icon for the given state and spins it while loading. */
    private fun applyPlayState(state: Int) {
        // Any other value leaves the icon and animator untouched.
        when (state) {
            stateLoading -> {
                playImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_loding)
                rotateAnimator.start()
            }

            statePlaying -> {
                rotateAnimator.cancel()
                playImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_stop)
                // Rotation is reset so a cancelled spin does not leave the icon tilted.
                playImage.rotation = 0f
            }

            stateIdle -> {
                rotateAnimator.cancel()
                playImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_start_play)
                playImage.rotation = 0f
            }
        }
    }


    // region Rotate Animation
    /** Continuous 360° rotation loop on playImage. */
    private fun createRotateAnimator(): ValueAnimator {
        // Repeats from 0 with no end; only the non-loading branches of applyPlayState and
        // onDestroy cancel it.
        return ValueAnimator.ofFloat(0f, 360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
            // 转一圈的时间。
            duration = 4000L
            addUpdateListener { playImage.rotation = it.animatedValue as Float }
        }
    }
    // endregion


    // region Track
    private fun trackElementClick(elementName: String) {
        // Content id comes from the current source's extras, or empty when absent; collectionId is
        // put only for a non-empty id, so parentIdDetail may be sent as an empty JSON object
        // string.
        val moduleJson = JSONObject().apply {
            put("moduleName", "音频播放器")
            put("moduleRange", 0)
            put("elementName", elementName)  // 元素名称
            val sourceName = PlaybackManager.currentSource?.stringExtra?.get("contentId") ?: ""
            put("contentId", sourceName)
            put("contentType", 2)
            val parentIdDetail = JSONObject().apply {
                if (viewModel?.getCollectId()?.isNotEmpty() == true) {
                    put("collectionId", viewModel?.getCollectId())
                }
            }
            put("parentIdDetail", parentIdDetail.toString())
        }
        TrackPoint.track("audioPlayerPage", "buttonClick", sourceName ?: "", moduleJson)
    }
    // endregion


    // region Click Listeners
    private fun setupClickListeners() {
        // The action depends on player.state: 3 pauses, 4 starts, and every other state, 6
        // included, seeks to 0 through seekWithin.
        playBorderImage.setThrottledClickListener(false) {
            when (player.state) {
                // 播放中，就是暂停。
                3 -> {
                    trackElementClick("暂停")
                    controller.pauseAction()
                }

                4 -> {
                    trackElementClick("播放")
                    controller.startAction()
                }

                6 -> {
                    trackElementClick("播放")
                    controller.seekWithin(0)
                }

                else -> {
                    trackElementClick("播放")
                    controller.seekWithin(0)
                }
            }
        }

        prevImage.setThrottledClickListener(false) {
            trackElementClick("上一集")
            // The user action is recorded before the track changes.
            AudioSessionTracker.recordUserAction()
            controller.previousAction()
        }

        nextImage.setThrottledClickListener(false) {
            trackElementClick("下一集")
            AudioSessionTracker.recordUserAction()
            controller.nextAction()
        }

        // 判断是单曲还是列表循环。
        playModeImage.setThrottledClickListener(false) {
            trackElementClick("模式切换")
            // Mode 2 switches to 1, and any other mode switches to 2. The icon is not set here;
            // only onViewCreated and the -1053 event set it.
            if (player.getPlayMode() == 2) {
                showToast(requireContext(), "已经设置为【单曲循环】模式")
                player.setPlayerMode(1)
            } else {
                showToast(requireContext(), "已经设置为【顺序循环】模式")
                player.setPlayerMode(2)
            }
        }

        playListImage.setThrottledClickListener(false) {
            trackElementClick("播放列表")
            // A new PlayListDialog is built on each tap, tied to the fragment's view lifecycle
            // owner.
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(false)
                .hasShadowBg(true)
                .enableDrag(false)
                .asCustom(
                    PlayListDialog(requireActivity(), viewLifecycleOwner)
                ).show()
        }
    }
    // endregion


    // region SeekBar
    private fun setupSeekBar() {
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags refresh the labels, with the current max as the total;
                // updateProgressDisplay's own changes come back with fromUser false, so they do
                // not recurse.
                if (fromUser) {
                    updateProgressDisplay(progress.toLong(), seekBar.max.toLong())
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Blocks -1019 progress events while the thumb is held, so they cannot pull it
                // back.
                progressUpdatable = false
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.progress?.let { trackTo ->
                    if (controller != null) {
                        trackElementClick("拖拽")
                        // Seeks to the dropped position; the flag stays false until a -1014, -1006
                        // or -1004 event sets it true again.
                        controller.seekSilently(trackTo.toLong())
                        progressUpdatable = false
                    }
                }
            }
        })
    }
    // endregion


    // region Player Observers
    private fun setupPlayerObservers() {
        val playerObservable = PlaybackManager

        // Codes: 0 shows playing and resumes the cover, 4 shows loading, 1 and 2 show idle and
        // pause the cover, 5 asks the player directly, and anything else shows idle.
        playerObservable.playStateData.observe(viewLifecycleOwner) { state ->
            when (state) {
                0 -> {
                    applyPlayState(statePlaying)
                    playerView.resumePlayback()
                }

                4 -> applyPlayState(stateLoading)

                1, 2 -> {
                    applyPlayState(stateIdle)
                    playerView.pausePlayback()
                }

                5 -> {
                    if (PlaybackManager.player!!.isPlaying()) {
                        applyPlayState(statePlaying)
                    } else {
                        applyPlayState(stateIdle)
                    }
                }

                else -> applyPlayState(stateIdle)
            }
        }

        playerObservable.playerEvents.observe(viewLifecycleOwner) { event ->
            when (event.mEventType) {
                -1019 -> {
                    // -1019 carries position and duration, and is ignored while progressUpdatable
                    // is false.
                    if (progressUpdatable) {
                        updateProgressDisplay(event.position, event.duration)
                    }
                }

                -1016 -> {
                    // Fills the bar to its max and freezes progress until a later event enables it
                    // again.
                    progressUpdatable = false
                    updateProgressDisplay(seekBar.max.toLong(), seekBar.max.toLong())
                    playerView.pausePlayback()
                }

                -1014 -> {
                    progressUpdatable = true
                }

                -1001 -> {
                    // Zero for both values resets the bar, the buffer and the labels.
                    updateProgressDisplay(0, 0)
                }

                -1006 -> {
                    progressUpdatable = true
                    playerView.resumePlayback()
                }

                -1005 -> playerView.pausePlayback()

                -1004 -> {
                    progressUpdatable = true
                    playerView.resumePlayback()
                }

                // The event carries the new play mode.
                -1053 -> {
                    when (event.volume) {
                        1 -> playModeImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_mode_single_loop)
                        2 -> playModeImage.setImageResource(com.ks.belvabex.audio.R.drawable.audio_ic_player_loop)
                    }
                }

                -1055 -> {
                    // Pauses through the controller, as the pause button does.
                    controller.pauseAction()
                }
            }
        }

        playerObservable.messageEvents.observe(viewLifecycleOwner) { msg ->
            if (msg.mEventType == -2019) {
                // Only -2019 among message events is handled here.
                playerView.stopPlayback()
            }
        }

        playerObservable.currentSourceData.observe(viewLifecycleOwner) { dataSource ->
            dataSource ?: return@observe
            // Cover and blur load only when their images exist, so a source without them keeps the
            // previous images.
            dataSource.thumbMid?.let { playerView.setCoverImage(it) }
            dataSource.thumbSmal?.let { ImageLoader.instance.loadBlur(blurImage, it, 20) }
            audioNameText.text = "${dataSource.title} "
            // A missing label name shows an empty subtitle.
            subTitleText.text = (dataSource.stringExtra?.get("lableName") ?: "")
            val result = dataSource.stringExtra?.get("isFreeListen")
            // The try-listen label shows only when isFreeListen is exactly "1"; missing extras
            // hide it.
            tryListenText.setGoneIf(result != "1")
        }
    }
    // endregion


    companion object {
        /**
         * sourceName is set right after construction, before the fragment is attached.
         */
        fun newInstance(sourceName: String?): AudioPlayerFragment {
            return AudioPlayerFragment().apply {
                this.sourceName = sourceName
            }
        }
    }

}
