/*
 * Drives the task-manifest step of a course: it keeps the bound task module, exposes LiveData
 * flags for the view, and plays guide and task audio through the shared music player.
 * bindTaskModule comes first. It marks the module ready and then either plays the guide audio,
 * whose callbacks later call startAll, or calls startAll at once. playTask plays one task's audio,
 * and a source switch starts a three-tick countdown in pauseAll that finally sets the visibility
 * LiveData. resumeAll and stopAll share the guideAudioInterrupted flag, which decides whether
 * results go to the play-state or the complete-state LiveData.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.MutableLiveData
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.course.model.bean.CourseTaskManifestShowItem
import com.ks.belvabex.course.model.bean.TaskBean
import com.ks.belvabex.course.model.bean.TaskModule
import com.ks.belvabex.course.model.bean.TaskState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.withContext
import app.util.Logger
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil

class CourseMiddleTaskManifestViewModelImpl : CourseMiddleTaskManifestViewModel() {
    /**
     * Ticker channel of the running countdown; pauseAll cancels and replaces it, and releaseAll
     * cancels it.
     */
    private var timerJob: ReceiveChannel<Unit>? = null
    private var taskModule: TaskModule? = null
    /**
     * Stays true while the completion sound of runAfterLayout plays, so calls made in that time
     * are dropped, not queued.
     */
    var actionRunning: Boolean = false
    /**
     * Set by resumeAll when the player is on the guide audio; the next stopAll clears it and
     * reports to the play-state LiveData instead of the complete-state one.
     */
    private var guideAudioInterrupted = false

    // タスクモジュールが設定されたか
    val moduleReady: MutableLiveData<Boolean> = MutableLiveData()
    // ガイド音声の再生後、またはガイド音声がないときに true になる
    var timerFinished: MutableLiveData<Boolean> = MutableLiveData()
    // タスク音声を再生しているか
    val playing: MutableLiveData<Boolean> = MutableLiveData()

    // ガイド音声を再生しているか
    var guideAudioPlaying: MutableLiveData<Boolean> = MutableLiveData()

    fun getTimerFinishedLiveData(): MutableLiveData<Boolean> {
        return timerFinished
    }

    fun getPlayingLiveData(): MutableLiveData<Boolean> {
        return playing
    }

    fun getGuideAudioPlayingLiveData(): MutableLiveData<Boolean> {
        return guideAudioPlaying
    }

    override fun stopAll() {
        if (guideAudioInterrupted) {
            // ガイド音声が中断されていた場合
            guideAudioInterrupted = false
            getMutablePlayStateLiveData().value = PlayState(complete = true)
        } else {

            getMutableCompleteStateLiveData().value = PlayState(complete = true)
        }
    }

    override fun playNext() {
        // isAllComplete only reads the playing flag, so this clears the flag whenever task audio
        // was marked as playing.
        if (isAllComplete()) {
            playing.value = false
        }

        MusicPlayerManager.clearPlaylist()

        MusicPlayerManager.pauseStatic()
    }

    fun playTask(position: Int) {
        // Stops any previous playback before the new task starts.
        playNext()
        if (isAllComplete()) {
            playing.value = false
            return
        } else {

            playing.value = true
        }

        val task = getTaskBean(position)
        if (task != null) {

            // The task media URL is passed as both path arguments, starting at position 0.
            MusicPlayerManager.playMedia(task.taskMediaUrl, task.taskMediaUrl, 0L,
                object : AudioPlayerListenerAdapter() {

                    override fun onPrepare(path: String, reason: String) {
                        playing.value = true
                    }

                    override fun onPlayStart(path: String, position: Long) {

                    }


                    // When the player switches away from this task's media, playing is cleared and
                    // the countdown in pauseAll begins.
                    override fun onSourceSwitch(
                        oldPath: String?, newPath: String?, reason: String
                    ) {
                        playing.value = false
                        pauseAll()

                    }
                })
        }
    }

    override fun resumeAll() {
        val guideAudioUrl = taskModule?.guideAudioUrl
        val currentPath = MusicPlayerManager.getCurrentPathStatic()

        // String?.equals counts two nulls as equal, so this branch is also taken when there is no
        // module and no current path.
        if (guideAudioUrl.equals(currentPath)) {
            guideAudioInterrupted = true

            getMutablePlayStateLiveData().value = PlayState(true)
        } else {

            getMutableCompleteStateLiveData().value = PlayState(true)
        }
    }

    override fun runAfterLayout(action: () -> Unit) {
        if (actionRunning) return
        actionRunning = true
        // タスク完了の音声を再生してから実行する
        ShortVoiceUtil.playAssetWithCallback("course_task_ok.mp3") {
            actionRunning = false
            action()
        }
    }

    override fun clearAll() {
        val guideAudioUrl = taskModule?.guideAudioUrl

        if (guideAudioUrl != null) {

            // Both the prepare and the source-switch callbacks call startAll and clear
            // guideAudioPlaying, so whichever comes first sets timerFinished.
            MusicPlayerManager.playMedia(guideAudioUrl, guideAudioUrl, 0L,
                object : AudioPlayerListenerAdapter() {

                    override fun onPrepare(path: String, reason: String) {
                        startAll()
                        guideAudioPlaying.value = false
                    }

                    override fun onPlayStart(path: String, position: Long) {
                        Logger.e("playStem---------onPrepared", "###############")
                    }


                    override fun onSourceSwitch(
                        oldPath: String?, newPath: String?, reason: String
                    ) {
                        Logger.e("playStem---------onCompletion", "###############")

                        startAll()
                        guideAudioPlaying.value = false
                    }
                })
        }
    }

    override fun startAll() {
        timerFinished.value = true
    }

    override fun pauseAll() {
        timerJob?.cancel()
        // Ticks every 1000 ms with no initial delay, so the three receives arrive at about 0, 1000
        // and 2000 ms. flashCount goes 3, 2, 1, 0, and the view is shown on the third tick.
        val channel = ticker(1000, 0)
        timerJob = channel
        launchOnDefault {

            var flashCount = 3
            repeat(3) {
                channel.receive()
                // The counter and the LiveData are updated on the main thread, because
                // LiveData.value must be set there.
                withContext(Dispatchers.Main) {
                    flashCount--

                    if (flashCount == 0) {
                        getMutableVisibilityLiveData().value = true
                    }
                }
            }
        }
    }

    override fun releaseAll() {
        // Cancelling the ticker makes a pending receive in pauseAll's loop throw, which ends the
        // countdown before the view is shown.
        timerJob?.cancel()
    }

    override fun getShowItems(): List<CourseTaskManifestShowItem> {
        // Each task becomes a LOCKED item, with "--" for a missing name; a missing module or list
        // gives an empty list.
        return taskModule?.list?.map {
            CourseTaskManifestShowItem(
                it.taskName ?: "--", TaskState.LOCKED
            )
        } ?: mutableListOf()
    }

    override fun getTaskBean(position: Int): TaskBean? {
        val taskList = taskModule?.list
        // Only the upper bound is checked, so callers must pass a non-negative position.
        return if (taskList != null && position < taskList.size) {
            taskList[position]
        } else {
            null
        }
    }

    override fun isPlayable(): Boolean {
        // Null and empty guideMsg both give false.
        return !(this.taskModule?.guideMsg ?: "").isNullOrEmpty()
    }

    override fun isExpanded(): Boolean {
        // bindTaskModule uses this to choose between playing the guide audio first and starting at
        // once.
        return !(this.taskModule?.guideAudioUrl ?: "").isNullOrEmpty()
    }

    override fun canPlayAt(position: Int): Boolean {
        val taskBean = getTaskBean(position)
        // Only tasks whose type is 1 count as playable here.
        return taskBean != null && taskBean.type == 1
    }

    override fun isAllComplete(): Boolean {
        // Returns the playing flag, treating an unset value as false.
        return playing.value ?: false
    }

    fun bindTaskModule(taskModule: TaskModule?) {
        this.taskModule = taskModule
        // moduleReady is set even when the module passed in is null.
        moduleReady.value = true
        // ガイド音声があるかどうか
        if (isExpanded()) {

            // Raised before clearAll so it stays true until one of the guide player's callbacks
            // clears it.
            guideAudioPlaying.value = true
            clearAll()
        } else {

            startAll()
        }
    }
}
