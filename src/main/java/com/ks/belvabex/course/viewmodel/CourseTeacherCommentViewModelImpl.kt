/*
 * Backs a teacher-comment screen by loading the comment list through CourseService off the main
 * thread into uiState and playing voice comments through MusicPlayerManager. Starting playback
 * begins a once-per-second countdown coroutine held in job2, and completion, a source switch or a
 * paused player in onPause cancels it. totalDuration and playingPosition are shared with the later
 * callbacks, so each playVoiceComment call overwrites what they report.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import audio.player.AudioPlayerListenerAdapter
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.CourseTeacherCommentBean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import app.music.MusicPlayerManager
import course.repository.CourseService
import app.util.FileNameUtils

class CourseTeacherCommentViewModelImpl(
    private val courseRepository: CourseService
) : CourseTeacherCommentViewModel() {

    private var job2: Job? = null
    val uiState = MutableLiveData<UiModel>()          //界面数据状态
    val playState = MutableLiveData<PlayStateUiModel>()      //播放器状态

    private var playingPosition = 0
    /**
     * Empties the playlist and pauses, but leaves job2 running and posts nothing to playState.
     */
    fun releasePlayer() {      //释放播放器
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
    }

    override fun loadTeacherComment(courseId: String, stageId: String, workId: String) {
        //获取老师点评列表数据

        launchOnDefault {
            // The !! turns a null repository result into a NullPointerException inside the
            // coroutine.
            val response = courseRepository.fetchTeacherComment(courseId, stageId, workId)!!
            //数据赋值在主线程
            runOnUI {
                // An Error gives a UiModel holding only the exception message, and a Success gives
                // one holding only the bean, so observers tell them apart by which field is
                // non-null.
                when (response) {
                    is KsResult.Error ->
                        uiState.value = UiModel(response.exception.message)
                    is KsResult.Success ->
                        uiState.value = UiModel(commentBean = response.data)
                }
            }
        }
    }

    private var totalDuration: Int? = 0
    override fun playVoiceComment(voicePath: String?, voiceDuration: Int?, position: Int) {
        //点击播放老师语音点评
        playingPosition = position
        // A null path plays nothing and posts no state, but playingPosition has already been
        // updated.
        voicePath?.let {
            //记录语音总时长
            totalDuration = voiceDuration

            MusicPlayerManager.playMedia(
                voicePath,
                FileNameUtils.getFileName(voicePath),
                0,
                object : AudioPlayerListenerAdapter(0) {
                    override fun onPlayStart(p0: String?, p1: Long) {
                        // The listener callbacks report the position captured at this call, not
                        // the playingPosition field.
                        playState.value = PlayStateUiModel(true, playingItemPosition = position)
                        //订阅倒数
                        timeDown(position)
                    }

                    override fun onSourceSwitch(p0: String?, p1: String?, p2: String?) {
                        playState.value = PlayStateUiModel(false, playingItemPosition = position)
                        // onPlayFinished then posts a second state with isPlaying null and the
                        // full duration.
                        onPlayFinished(position)
                    }

                    override fun onCompletion(p0: String?, p1: String?) {
                        playState.value = PlayStateUiModel(false, playingItemPosition = position)
                        //取消订阅
                        onPlayFinished(position)
                    }
                })
        }
    }

    /**
     * 界面数据
     */
    fun getUiStateLiveData(): LiveData<UiModel> = uiState

    /**
     * 播放器数据
     */
    fun getPlayStateLiveData(): LiveData<PlayStateUiModel> = playState

    data class PlayStateUiModel(
        /**
         * 播放器播放状态实体类
         */
        val isPlaying: Boolean? = null,      //是否播放
        val remainDuration: Int? = null,    //剩余播放时长
        val playingItemPosition: Int = 0   //播放item的位置
    )

    data class UiModel(
        /**
         * 界面数据实体类
         */
        val error: String? = null,
        val commentBean: CourseTeacherCommentBean? = null
    )

    fun onPlayFinished(playingItemPosition: Int) {
        //取消倒数订阅
        job2?.cancel()
        /**
         * Resets the remaining time shown to the full recorded duration, with isPlaying null.
         */
        playState.value = PlayStateUiModel(null, totalDuration, playingItemPosition)
    }

    fun timeDown(position: Int) {
        //订阅倒数
        job2 = viewModelScope.launch {
            // Counts elapsed seconds: 1 is emitted at once, then one more each second. With
            // totalDuration 5, the remainders posted are 4, 3, 2, 1, 0, 0 and so on, held at zero
            // until job2 is cancelled.
            var remain = 0    //倒数
            var stop = false
            flow {
                while (!stop) {
                    emit(++remain)
                    delay(1000L)
                }
            }.collect {
                //赋值
                totalDuration?.let { totalTime ->
                    //达到边界值返回0
                    val remainDuration = (totalTime - it).coerceAtLeast(0)
                    // Countdown updates leave isPlaying null, and a null totalDuration posts
                    // nothing.
                    playState.value = PlayStateUiModel(null, remainDuration, position)
                }
            }
        }
    }

    fun onPause() {
        //判断播放器状态
        if (MusicPlayerManager.isPausedStatic()) {
            // This runs only when the player reports paused, and it posts isPlaying false with the
            // full duration at the last position played.
            MusicPlayerManager.clearPlaylist()
            job2?.cancel()
            playState.value = PlayStateUiModel(false, totalDuration, playingPosition)
        }
    }
}
