/*
 * Runs the audio player screen. It mirrors a playback view model and a media session, both
 * obtained from AudioPlayManager, onto a view-binding layout, and it sends user taps back as
 * media-session transport controls or play requests. startObserve subscribes to view-model flows:
 * it refills playDataSources, sets the play button and repeat-mode icon, and fills the title,
 * cover, buy bar and recommendation card. initData loads the default media detail and listens to
 * player events to move the seek bar. Most shared state lives in AudioPlayManager (defaultMediaId,
 * currentDataSource, currentPlayAlbumId), which this fragment reads and partly writes, and every
 * play request goes through startPlay.
 */
package com.ks.belvabex.audio.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.ks.component.audioplayer.InjectorUtils
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.audio.R
import com.ks.belvabex.audio.databinding.AudioFragmentAudioPlayerBinding
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.AudioInfo
import com.ks.belvabex.audio.model.bean.Product
import com.ks.belvabex.audio.model.bean.RecommendCard
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.viewmodel.AudioPlayerVM
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import com.ks.belvabex.audio.viewmodel.NetworkCheckVMImpl
import com.ks.belvabex.base.AbsViewBindingFragment
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.loadImage
import com.ks.belvabex.base.ktx.onEachEvent
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.ktx.string
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.base.widgets.KsAudioPlayerSeekBar
import com.lxj.xpopup.XPopup
import app.base.FragmentNullableBundleDelegate
import app.dialog.CommonIpDialog
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import image.ImageLoader
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import audio.media.PlayerTracker
import playback.AudioSessionTracker

class AudioPlayerFragment : AbsViewBindingFragment<AudioFragmentAudioPlayerBinding, MusicPlayVmImpl>() {

    /**
     * Last card received from recommendFlow; while it is null the recommend group is hidden and
     * onRecommendCardClick does nothing.
     */
    private var recommendCard: RecommendCard? = null

    /**
     * Replaced as a whole on each dataSourcesFlow event, and passed by reference to the playlist
     * dialog, so positions from onAlbumItemClick index into the current contents.
     */
    val playDataSources = mutableListOf<DataSource>()

    /**
     * False from the start of a seek-bar touch until its release, so player progress events and
     * drag values do not overwrite the thumb while the user moves it.
     */
    private var progressUpdateEnabled = true

    private val musicVm: MusicPlayVmImpl?
        get() = viewModel

    /**
     *play album item
     */
    private fun onAlbumItemClick(position: Int) {
        // getOrNull turns a stale or out-of-range position into a no-op; the tracking call reports
        // the same id for both of its arguments.
        playDataSources.getOrNull(position)?.let {
            startPlay(it.id, false, true)
            PlayerTracker.reportDialogClick(it.id.toString(), it.id.toString())
        }
    }

    /**
     * play current list first item
     */
    fun playFirstTrack() {
        // Clears AudioPlayManager data before starting the first entry; an empty list changes
        // nothing.
        playDataSources.firstOrNull()?.let {
            AudioPlayManager.clearData()
            startPlay(it.id, true, true)
        }
    }

    /**
     * Fetched from AudioPlayManager on every access instead of being cached in the fragment.
     */
    private val audioPlayerVm: AudioPlayerVM
        get() = AudioPlayManager.audioVm()

    val networkCheckVm: NetworkCheckVMImpl by lazy { NetworkCheckVMImpl() }

    var netDialog: CommonIpDialog? = null

    /**
     * Kept so updateAudioInfo can push the playing state into an open list; showPlayList replaces
     * it with a new instance each time.
     */
    private var playListDialog: CustomPlayListDialogView? = null

    private var product: Product? = null

    /**
     * Track duration taken from the first progress event that carries a positive one; state 8
     * resets it to 0 so the next track's duration is picked up.
     */
    private var playDuration = 0L

    /**
     * Last value from canPlayFlow; while true, resetPlayerUi leaves the controls alone.
     */
    private var hasPlayableUrl = false

    companion object {
        /**
         * The flag is stored through the delegate-backed needKeepPlayerState property, and
         * playDefaultOrCurrent treats an unset value as false.
         */
        fun newInstance(needKeepPlayerState: Boolean): AudioPlayerFragment {
            val audioPlayerFragment = AudioPlayerFragment()
            audioPlayerFragment.needKeepPlayerState = needKeepPlayerState
            return audioPlayerFragment
        }
    }

    /**
     * Returns the instance held by AudioPlayManager instead of creating a new view model, so
     * musicVm reads the same object.
     */
    override fun provideViewModel(): MusicPlayVmImpl = AudioPlayManager.musicVm

    fun resetSeekBar() {
        binding2?.playSeekBar?.max = 0
        binding2?.playSeekBar?.progress = 0
    }

    /**
     * Switch between repeat all and repeat one
     */
    fun cyclePlayMode() {

        // peekContent reads the latest event without consuming it. ALL becomes ONE, NONE or ONE
        // becomes ALL, and null or any other mode sends nothing; the icon only changes when
        // nowPlayingFlow reports the new mode.
        when (audioPlayerVm.nowPlayingFlow.value?.peekContent()?.repeatMode) {
            PlaybackStateCompat.REPEAT_MODE_ALL -> {
                audioPlayerVm.mediaSessionConnection.transportControls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE)
                PlayerTracker.reportPlayClick("单曲")
            }

            PlaybackStateCompat.REPEAT_MODE_NONE, PlaybackStateCompat.REPEAT_MODE_ONE -> {
                audioPlayerVm.mediaSessionConnection.transportControls.setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL)
                PlayerTracker.reportPlayClick("循环")
            }
        }

    }

    private fun updateProgress(curr: Long, duration: Long) {

        // Drops both player events and drag values while a seek-bar touch is in progress.
        if (!progressUpdateEnabled) return

        // Forces the pause-button icon whenever the manager reports playback, before moving the
        // bar.
        pauseUiIfPlaying()


        updateSeekBar(duration, curr)
    }

    /**
     * Play list
     */
    fun showPlayList() {
        // The popup closes on outside touch or back, has a shadow and no drag, and is not
        // destroyed on dismiss; a fresh dialog is built on every call.
        val builder = XPopup.Builder(context)
        builder.popupInfo.isDismissOnTouchOutside = true
        builder.popupInfo.isDismissOnBackPressed = true
        val popupBuilder = builder.isDestroyOnDismiss(false).hasShadowBg(true).enableDrag(false)

        playListDialog = CustomPlayListDialogView(
            requireActivity(),
            audioPlayerVm,
            playDataSources,
            viewLifecycleOwner,
            ::onAlbumItemClick
        )

        popupBuilder.asCustom(playListDialog).show()

        PlayerTracker.reportDialogShow()
    }

    /**
     * play single media
     */
    fun playWithNetworkCheck(mediaId: Long, needCheckNetWork: Boolean = true) {
        // Builds a confirmation dialog whose callback stores the allow flag and then plays;
        // needCheckNetWork is forwarded as startPlay's pauseAllowed argument.
        val ipDialog = CommonIpDialog(requireActivity(),
            { checkBox, dialog ->
                networkCheckVm.setNetworkPlayAllowed(!checkBox)
                // Network play is allowed as the inverse of the checkbox. Playback starts only when
                // the box is unchecked.
                if (!checkBox) {
                    startPlay(mediaId, needCheckNetWork, true)
                }
            })
        netDialog = ipDialog

        ipDialog.configure(
            title = "",
            tip = "当前为非wifi状态，继续播放将消耗流量",
            leaveText = "取消",
            stayText = "继续"
        )

        netDialog?.closeDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reports the current ids, reloads product info for the current album, and reapplies the
        // cached detail only when it belongs to defaultMediaId, so another track's detail is never
        // shown.
        PlayerTracker.reportShow(getCurrentSourceIdString(), getCurrentAlbumIdString(), product?.buyStatus)
        loadAlbumProductInfo()

        val currentDetail = AudioPlayManager.currentAudioDetail
        if (currentDetail != null && isCurrentMedia(currentDetail)) {
            updateAudioInfo(currentDetail)
        }
    }

    /**
     * check network
     */
    fun checkNetworkOnResume() {
        // Works only in the RESUMED state. If playback is allowed, nothing happens; otherwise it
        // pauses, toasts when there is no connection, and asks for confirmation on the default
        // media when needConfirm is set.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            networkCheckVm.checkNetwork {
                if (it.canPlay) return@checkNetwork
                AudioPlayManager.pauseAudio()
                if (!it.isConnected) {
                    showToast(it.msg)
                    return@checkNetwork
                }
                if (it.needConfirm) {
                    playWithNetworkCheck(AudioPlayManager.defaultMediaId, false)
                }
            }
        }
    }

    override fun startObserve() {

        // The event only acts as a trigger: the list is read from InjectorUtils.musicSource,
        // copied into playDataSources and then played. A null source or list leaves everything
        // unchanged.
        audioPlayerVm?.dataSourcesFlow?.onEachEvent {
            InjectorUtils.musicSource?.playDataSourceList()?.let {
                playDataSources.clear()
                playDataSources.addAll(it)

                playDefaultOrCurrent()
            }
        }?.launchIn(lifecycleScope)

        // Metadata for data sources that isPlayable rejects is skipped, so updates for other
        // tracks or albums do not touch the play button or mode icon.
        AudioPlayManager.audioVm().nowPlayingFlow.onEach {
            it?.peekContent()?.let { metadata ->
                if (!isPlayable(metadata.dataSource)) return@let
                onPlayerStateChanged(metadata.state)
                updatePlayModeIcon(metadata.repeatMode)
                PlayerTracker.reportShow(getCurrentSourceIdString(), null, null)
            }
        }.launchIn(lifecycleScope)



        musicVm?.toastFlow?.onEachEvent {
            showToast(it)
        }?.launchIn(lifecycleScope)

        musicVm?.canPlayFlow?.onEachEvent {
            hasPlayableUrl = it
            // With a playable url, resetPlayerUi leaves the seek bar and play button untouched.
            resetPlayerUi()
        }?.launchIn(lifecycleScope)

        musicVm?.audioDetailFlow?.onEachEvent {
            updateAudioInfo(it)
        }?.launchIn(lifecycleScope)

        // Try-listen visibility is refreshed first. The buy bar is hidden for a null product or
        // when isShowBuy is not "1", and it is shown with buyTip text when isShowBuy is "1".
        musicVm?.productFlow?.onEach {
            product = it?.peekContent()?.product
            updateTryListenVisibility()
            PlayerTracker.reportShow(null, null, product?.buyStatus)
            when {
                product == null -> {
                    binding2?.buyLay?.setGone()
                    return@onEach
                }

                product?.isShowBuy == "1" -> {
                    binding2?.tvBuy?.text =
                        product?.buyTip()
                    binding2?.buyLay?.setVisible()

                }

                else -> {
                    binding2?.buyLay?.setGone()
                }
            }
        }?.launchIn(lifecycleScope)

        // A null card hides the group; otherwise it shows the cover, the name and the content
        // count, with 0 used when the count is null.
        musicVm?.recommendFlow?.onEach {
            recommendCard = it?.peekContent()?.recommendCard
            if (recommendCard == null) {
                binding2?.recommendGroup?.visibility = View.GONE
            } else {
                binding2?.recommendGroup?.visibility = View.VISIBLE
                binding2?.ivAlbumCover?.setImageUriWebp(recommendCard?.cover)
                binding2?.tvAlbumTitle?.text = recommendCard?.cardName
                binding2?.tvAlbumDesc?.text = "${recommendCard?.contentCount ?: 0}个故事"
            }
        }?.launchIn(lifecycleScope)
    }

    fun pauseUiIfPlaying() {
        if (AudioPlayManager.isPlayerPlay()) {
            // State 3 shows the pause button, so while audio plays the control offers pausing.
            onPlayerStateChanged(3)
        }
    }

    private fun updatePlayModeIcon(playMode: Int) {
        // Only ONE and ALL set an icon; NONE or other modes keep whatever icon was shown before.
        when (playMode) {
            PlaybackStateCompat.REPEAT_MODE_ONE -> {

                binding2?.imPlaymode?.setImageResource(com.ks.belvabex.base.R.drawable.audio_player_icon_timing_single_cycle)
            }

            PlaybackStateCompat.REPEAT_MODE_ALL -> {
                binding2?.imPlaymode?.setImageResource(com.ks.belvabex.base.R.drawable.audio_player_icon_timing_repeat_all)
            }
        }
    }

    private fun updateTryListenVisibility() {
        // With no product or no current detail it returns before touching the label, which keeps
        // its previous visibility.
        if (product == null) return

        if (AudioPlayManager.currentAudioDetail == null) return

        if (AudioPlayManager.currentAudioDetail?.audioInfo != null) {
            // not buy ,  try listen == 0
            if (product?.buyStatus == "0" && AudioPlayManager.currentAudioDetail?.audioInfo?.feeType == 0) {
                binding2?.tvTryListen?.setVisible()
                return
            }
        }

        binding2?.tvTryListen?.setGone()
    }

    fun loadAudioCover(audioInfo: AudioInfo?) {
        // A null audioInfo does nothing; the blurred background is loaded only when cover is
        // non-null.
        audioInfo?.let {
            binding2?.playerView?.loadImage(
                it.cover,
                com.ks.belvabex.base.R.drawable.default_can_scale_bg,
            )
            binding2?.imgBlur?.let { imgBlue ->
                it.cover?.let { cover -> ImageLoader.instance.loadBlur(imgBlue, cover, 45) }
            }
        }
    }

    fun getCurrentAlbumIdString(): String? = AudioPlayManager.currentPlayAlbumId.toString()

    fun getCurrentSourceIdString() = AudioPlayManager.currentDataSource?.id?.toString()

    fun getDefaultMediaId() = AudioPlayManager.defaultMediaId

    fun getCurrentDataSource() = AudioPlayManager.currentDataSource

    /**
     * check current dataSource media `id`
     */
    fun isDefaultMedia(dataSource: DataSource?) =
        dataSource?.id == AudioPlayManager.defaultMediaId

    fun loadArticle(it: AudioDetail) {
        // A missing articleId is requested as an empty string.
        musicVm?.loadMediaArticle(it.articleId?.toString() ?: "")
    }

    private fun updateAudioInfo(it: AudioDetail) {
        // Title, recommendation request and tracker base info are set only when audioInfo exists.
        it.audioInfo?.let { audioInfo ->
            binding2?.tvAudioName?.text = it.audioInfo?.mediaName
            loadRecommend(audioInfo.mediaId.toString())
            PlayerTracker.baseInfo = audioInfo.mediaId.toString()
        }

        loadArticle(it)

        // refresh ui while fragment is show active
        loadAudioCover(it.audioInfo)
        // Writes -1 when audioInfo is missing; playDefaultOrCurrent needs a positive id for its
        // first branch, so that branch is then skipped.
        AudioPlayManager.defaultMediaId = it.audioInfo?.mediaId ?: -1

        playListDialog?.updatePlayingState(it)

        System.out.println("updateNotification--------AudioplayerFragment--updateAudioInfo")
        // update notification
        audioPlayerVm?.sendUpdateNotification()

        // Runs last and reads AudioPlayManager.currentAudioDetail rather than the detail passed
        // in.
        updateTryListenVisibility()
    }

    fun onRecommendCardClick() {
        // Opens the album page for the card with a transparent system bar color and then finishes
        // the host activity; it does nothing without a card.
        recommendCard?.let {
            PlayerTracker.reportCoverClick(it.cardId?.toString() ?: "")
            context?.skip(
                PageSkipParams(
                    "album_detail_web",
                    mapOf(
                        "albumId" to it.cardId,
                        "need_system_in" to true,
                        "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                    )
                )
            )

            activity?.finish()
        }
    }

    private fun resetPlayerUi() {
        // Only without a playable url are the bar zeroed and the play button restored.
        if (hasPlayableUrl) return

        resetSeekBar()
        binding2?.imPlay?.showPlayButton()
    }

    fun playDefaultMediaNow() {
        playDefaultOrCurrent()
    }

    /**
     * request default media info into target id
     */
    fun loadDefaultMediaInfo() {

        // Skips the request when the cached detail already belongs to defaultMediaId, so repeated
        // calls do not reload it.
        if (AudioPlayManager.currentAudioDetail?.audioInfo != null && AudioPlayManager.currentAudioDetail?.audioInfo?.mediaId == AudioPlayManager.defaultMediaId) return
        musicVm?.loadAudioDetail(AudioPlayManager.defaultMediaId.toString())
    }

    fun loadAlbumProductInfo() {
        musicVm?.loadProductInfo(AudioPlayManager.currentPlayAlbumId.toString())
    }

    fun loadRecommend(id: String) =
        musicVm?.loadRecommend(id, AudioPlayManager.currentPlayAlbumId.toString())

    fun isCurrentMedia(detail: AudioDetail): Boolean {
        return detail.audioInfo?.mediaId == AudioPlayManager.defaultMediaId
    }

    private fun isPlayable(dataSource: DataSource? = AudioPlayManager.currentDataSource): Boolean {
        // Requires a non-null source with a nonzero id and a non-empty url, and its id must also
        // equal defaultMediaId.
        val playable =
            dataSource != null && dataSource.id != 0L && !dataSource.url.isNullOrEmpty()

        val currentDataSource = isDefaultMedia(dataSource)

        // Read from AudioPlayManager.currentDataSource, not from the argument.
        val albumId =
            AudioPlayManager.currentDataSource?.stringExtra?.get("data_source_album_id")
                ?.toLongOrNull()

        return when {
            // The album check wins: for example, an extra of "12" while currentPlayAlbumId is 7
            // gives false even for an otherwise playable source.
            albumId != null && albumId > 0 && AudioPlayManager.currentPlayAlbumId != albumId -> false
            else -> playable && currentDataSource
        }

    }

    /**
     * play current data source or default one
     */
    fun playDefaultOrCurrent() {

        // Chooses between the default media, the current source and the first list entry.
        when {
            // default media id
            AudioPlayManager.defaultMediaId > 0 -> {
                startPlay(
                    AudioPlayManager.defaultMediaId,
                    false,
                    needResumeOrStart = !(needKeepPlayerState ?: false)
                )
            }

            getCurrentDataSource() != null && AudioPlayManager.currentAudioDetail?.audioInfo != null -> {

                val currentSource = getCurrentDataSource()!!

                // current data source is playing
                if (currentSource.id == AudioPlayManager.currentAudioDetail?.audioInfo?.mediaId && isDefaultMedia(
                        currentSource
                    )
                ) {
                    // The current source matches both the loaded detail and the default id, so it
                    // is re-sent without asking for resume or start.
                    startPlay(currentSource.id, false, needResumeOrStart = false)
                } else {
                    playFirstTrack()
                }
            }

            else -> {
                playFirstTrack()
            }
        }
    }

    /**
     * @param pauseAllowed
     * playing show pause button
     */
    fun startPlay(
        playMediaId: Long,
        pauseAllowed: Boolean = true,
        needResumeOrStart: Boolean,
    ) {
        // needResumeOrStart takes effect only when isSeemAlbum holds for the current album id;
        // otherwise false is passed on.
        val isSeemAlbum = AudioPlayManager.isSeemAlbum(AudioPlayManager.currentPlayAlbumId.toString())

        audioPlayerVm.playOrResume(playMediaId, pauseAllowed, needResumeOrStart && isSeemAlbum)
    }

    /**
     * player state change
     */
    private fun onPlayerStateChanged(state: Int) {

        // Values other than 8, 0, 1, 2 and 3 leave the button as it is.
        when (state) {
            8 -> {
                playDuration = 0
                binding2?.imPlay?.showLoading()
            }

            0, 1, 2 -> {
                binding2?.imPlay?.showPlayButton()
            }

            3 -> {
                binding2?.imPlay?.showPauseButton()
            }
        }
    }

    private fun showToast(msg: String?) {
        // Null or empty messages are dropped, and tracking happens only for toasts actually shown.
        if (msg.isNullOrEmpty()) return
        context?.showShortToast(msg)
        PlayerTracker.reportToastShow(msg)
    }

    fun updateSeekBar(duration: Long, curr: Long) {
        // Converts milliseconds to whole seconds: duration 185400 gives max 185 and curr 61999
        // gives progress 61. max is written only when it changes.
        if (binding2?.playSeekBar?.max != (duration / 1000).toInt()) {
            binding2?.playSeekBar?.max = (duration / 1000).toInt()

        }
        binding2?.playSeekBar?.progress = (curr / 1000).toInt()
    }

    /**
     * Five views of the recommendation card all route to onRecommendCardClick.
     */
    fun initRecommendClick() {
        // 推荐专辑点击
        binding2?.albumCover?.setOnClickListener {
            onRecommendCardClick()
        }
        binding2?.ivAlbum?.setOnClickListener {
            onRecommendCardClick()
        }
        binding2?.tvAlbumTitle?.setOnClickListener {
            onRecommendCardClick()
        }
        binding2?.tvAlbumDesc?.setOnClickListener {
            onRecommendCardClick()
        }
        binding2?.ivAlbumCover?.setOnClickListener {
            onRecommendCardClick()
        }
    }

    override fun initViews() {
        // Listeners and the initial progress are set only when the binding exists.
        if (binding2 != null) {
            binding2?.imPlaymode?.setOnClickListener {
                cyclePlayMode()
            }

            binding2?.imPrev?.setOnClickListener {
                PlayerTracker.reportPlayClick("上一曲")
                AudioSessionTracker.recordUserAction()
                AudioPlayManager.audioVm().mediaSessionConnection.transportControls.skipToPrevious()
            }

            binding2?.imPlay?.setOnClickListener {
                // Plays only a source that passes isPlayable; the tracker label is chosen after
                // startPlay returns, from isPlaying at that moment.
                if (isPlayable()) {

                    AudioPlayManager.currentDataSource?.let {
                        startPlay(it.id, true, true)
                        PlayerTracker.reportPlayClick(if (AudioPlayManager.isPlaying(getCurrentAlbumIdString())) "暂停" else "播放")
                    }
                } else {
                    showToast(string(R.string.audio_play_failed))
                }
            }

            binding2?.imNext?.setOnClickListener {
                AudioSessionTracker.recordUserAction()

                PlayerTracker.reportPlayClick("下一曲")

                AudioPlayManager.audioVm().mediaSessionConnection.transportControls.skipToNext()
            }

            binding2?.imPlayList?.setOnClickListener {
                PlayerTracker.reportPlayClick("音频列表")
                showPlayList()
            }

            binding2?.playSeekBar?.setOnProgressChangedListener(
                object : KsAudioPlayerSeekBar.OnProgressChangedListener {
                    override fun onStopTrackingTouch(seekBar: KsAudioPlayerSeekBar?) {
                        seekBar?.let {
                            // The bar counts seconds, so the position is multiplied by 1000 for
                            // seekTo, and progress updates resume afterwards.
                            audioPlayerVm?.mediaSessionConnection?.transportControls?.seekTo(seekBar.progress.toLong() * 1000)
                            progressUpdateEnabled = true
                        }
                    }

                    override fun onProgressChanged(
                        seekBar: KsAudioPlayerSeekBar?,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        if (fromUser) {
                            updateProgress(progress.toLong(), seekBar?.max?.toLong() ?: 0)
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: KsAudioPlayerSeekBar?) {
                        progressUpdateEnabled = false
                    }
                })

            initRecommendClick()
            // Restores the saved position and duration only when the current source is the default
            // media; otherwise it starts the bar from zero.
            if (isDefaultMedia(getCurrentDataSource())) {
                updateProgress(AudioPlayManager.currentPlayProgress, AudioPlayManager.currentPlayDuration)
            } else {
                updateProgress(0L, 0L)
            }
        }

        // 购买点击
        binding2?.tvBuy?.setOnClickListener {
            PlayerTracker.reportBuyClick(binding2?.tvBuy?.text?.toString() ?: "", product?.productId ?: "")
            context?.skip(
                PageSkipParams(
                    "album_detail_web",
                    mapOf(
                        "albumId" to AudioPlayManager.currentPlayAlbumId,
                        "needPay" to "true",
                        "need_system_in" to true,
                        "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                    )
                )
            )
        }

    }

    /**
     * Set value to True if this fragment needs to keep player state.
     */
    private var needKeepPlayerState: Boolean? by FragmentNullableBundleDelegate<Boolean>()

    override fun initData() {
        // Requests the default detail, whose arrival through audioDetailFlow fills in the UI.
        loadDefaultMediaInfo()

        networkCheckVm.checkNetwork {

            when {
                // At start-up the network check only shows its message, without pausing or asking
                // for confirmation.
                !it.msg.isNullOrEmpty() -> showToast(it.msg)
            }

        }



        // 监听播放进度，更新进度条
        InjectorUtils.providePlayer().eventBus.subscribePlayerEvent {

            when (it.mEventType) {
                // play progress event
                -1019 -> {
                    // Takes the duration only once per track, until state 8 resets it.
                    if (playDuration <= 0) {
                        playDuration = it.duration
                    }

                    // Progress is applied only after a positive duration is known.
                    if (playDuration > 0) {

                        updateProgress(it.position, playDuration)
                    }

                    // show buffered bar if need
                    binding2?.playSeekBar?.let { playSeekBar ->

                        if (playSeekBar.secondProgress < playSeekBar.max) {
                            // Buffered percent is scaled to the bar: 40 percent with max 200 gives
                            // 80. It is written only while it is still below max.
                            playSeekBar.secondProgress =
                                (it.bufferPercent.toFloat() / 100 * playSeekBar.max).toInt()
                        }
                    }
                }


                else -> {}
            }

        }


    }

    /**
     * Nullable alias for the base class binding, which lets every access use safe calls.
     */
    private val binding2: AudioFragmentAudioPlayerBinding?
        get() = binding
}
