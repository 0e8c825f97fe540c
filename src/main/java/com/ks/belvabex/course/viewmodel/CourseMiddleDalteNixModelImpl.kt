/*
 * Implements the page model by resolving an audio path from PictureBooksInfo, playing it through
 * the shared MusicPlayerManager and turning player events into VoiceState. setDalteNixInfo must
 * come first: it reads the auto-advance flag, clears topicKey and loads voicePath, and topic
 * playback needs all of these. Topic playback reports state through a callback and may raise the
 * auto-advance event. Content playback toggles between play and pause and publishes its state in
 * playStateLiveData. Flags live in DalteNixCache, keyed by a fixed name or by topicKey, so other
 * instances read the same values.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.audio.DalteNixCache
import app.music.MusicPlayerManager
import util.getFileKey
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.course.model.bean.PictureBooksInfo
import util.resolvePath

/**
 * Auto-advance is kept in DalteNixCache under "key_pic_book_auto". This lets every page read
 * the same setting.
 */
class CourseMiddleDalteNixModelImpl : CourseMiddleDalteNixModel() {

    /**
     * Set only by setDalteNixInfo; null makes isActive false and makes playTopicVoice return
     * early.
     */
    private var dalteNixInfo: PictureBooksInfo? = null

    /**
     * Mirrors autoGoNext for observers and is written with value, so setDalteNixInfo and
     * setAutoGoNext must run on the main thread.
     */
    private val autoGoNextLiveData = MutableLiveData<Boolean>()
    /**
     * Receives true from triggerAutoGoNext, which is called here when topic audio reports a source
     * switch.
     */
    private val autoGoNextEvent = MutableLiveData<Boolean>()
    val playStateLiveData = MutableLiveData<VoiceState>()
    private var autoGoNext = false
    /**
     * DalteNixCache key for the current topic, taken from getFileKey of voicePath; null until
     * getVoicePath derives it.
     */
    private var topicKey: String? = null
    private var voicePath: String? = null

    override fun stopPlayback() {
        MusicPlayerManager.clearPlaylist()
    }

    /**
     * Returns the voice path and derives topicKey from it while no key is set. A null
     * voicePath gives null.
     */
    override fun getVoicePath(): String? {
        // 缓存键尚未生成时由音频路径生成，并返回音频路径
        return voicePath?.let {
            if (topicKey == null) topicKey = it.getFileKey()
            it
        }
    }
    override fun getTopicPaths():List<String>{
        return emptyList()
    }

    override fun triggerAutoGoNext() {
        if(isAutoGoNext()){
            autoGoNextEvent.postValue(true)
        }
    }

    override fun setDalteNixInfo(picBookInfo: PictureBooksInfo?) {
        this.dalteNixInfo = picBookInfo
        autoGoNext = DalteNixCache.getFlag("key_pic_book_auto") ?: false
        autoGoNextLiveData.value = autoGoNext // 触发LiveData更新
        // Cleared so that loadVoicePath, through getVoicePath, derives the key from the newly
        // loaded path.
        topicKey = null
        loadVoicePath()
    }

    /**
     * Reads the cached flag, not the autoGoNext field, so a value stored by another page counts
     * here.
     */
    override fun isAutoGoNext(): Boolean {
        return DalteNixCache.getFlag("key_pic_book_auto") ?: false
    }
    /**
     * False when no key has been derived or no flag is stored under it; playTopicVoice sets it
     * through saveTopicState(true).
     */
    override fun isTopicCached(): Boolean {
        return topicKey?.let { DalteNixCache.getFlag(it) } ?: false
    }
    override fun isActive(): Boolean {
        return dalteNixInfo?.activeStatus == "1"
    }
    override fun pauseVoice() {
        MusicPlayerManager.stopPlayback()
    }
    override fun saveTopicState(clearOrSave: Boolean){
        topicKey?.let {
            if (clearOrSave) {
                DalteNixCache.putFlag(it, true)
            } else {
                DalteNixCache.removeFlag(it)
            }
        }
    }
    override fun stopAllVoice() {
        MusicPlayerManager.clearPlaylist()
    }
    override fun setTopicPath(topicPath: String) {
    }

    override fun playTopicVoice(playlingState: (state:VoiceState) -> Unit) {
        MusicPlayerManager.clearPlaylist()
        if (voicePath.isNullOrEmpty() || dalteNixInfo?.gongGeSort == null) {
            return
        }
        // Copied to a local because a var property cannot be smart-cast after the check above.
        val audioPath = voicePath
        if(audioPath.isNullOrEmpty()){
            return
        }
        // Marks the topic before playback starts, so isTopicCached is already true if playback is
        // cut short.
        saveTopicState(true)
        MusicPlayerManager.playMedia(
            audioPath,
            "101",
            0L,
            object : AudioPlayerListenerAdapter() {
                override fun onPrepare(url: String, id: String) {
                    playlingState(VoiceState.Stopped)
                }
                override fun onPlayStart(url: String, startPosition: Long) {
                    playlingState(VoiceState.Playing)
                }
                // A source switch is reported as Completed and may raise the auto-advance event;
                // the onCompletion below reports Stopped.
                override fun onSourceSwitch(url: String, from: String, to: String) {
                    playlingState(VoiceState.Completed)
                    triggerAutoGoNext()
                }
                override fun onCompletion(url: String, id: String) {
                    playlingState(VoiceState.Stopped)
                }
            }
        )
    }

    /**
     * Toggles on the resolved path: if that path is current and paused, it resumes and reports
     * play; if it is current and playing, it pauses and reports pause. Any other case clears the
     * playlist, starts the path at position 0 and reports play, and a null path does nothing.
     */
    override fun playContentVoice(upToTracker: (event: String) -> Unit) {
        val path = dalteNixInfo?.contentVoiceLocalPath.resolvePath(
            dalteNixInfo?.contentVoiceUrl
        )
        if(path != null){
            if(path == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPausedStatic()) {
                MusicPlayerManager.play()
                upToTracker.invoke("play")
            } else if(path == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()) {
                MusicPlayerManager.pausePlaybackStatic()
                upToTracker.invoke("pause")
            }  else {
                MusicPlayerManager.clearPlaylist()
                MusicPlayerManager.playMedia(
                    path,
                    "100",
                    0L,
                    object : AudioPlayerListenerAdapter() {
                        override fun onError(url: String, id: String, e: Throwable) {
                            playStateLiveData.postValue(VoiceState.Stopped)
                        }
                        override fun onResume(url: String, id: String) {
                            playStateLiveData.postValue(VoiceState.Playing)
                        }
                        override fun onPlayStart(url: String, startPosition: Long) {
                            playStateLiveData.postValue(VoiceState.Playing)

                        }
                        override fun onSourceSwitch(url: String, from: String, to: String) {
                            playStateLiveData.postValue(VoiceState.Completed)
                        }
                        override fun onPrepare(url: String, id: String) {
                            playStateLiveData.postValue(VoiceState.Stopped)
                        }

                        override fun onCompletion(url: String, id: String) {
                            playStateLiveData.postValue(VoiceState.Stopped)
                        }
                    }
                )
                upToTracker.invoke("play")
            }
        }
    }


    /**
     * Example: with state null and autoGoNext false, true is stored and published; with state
     * false, false is stored whatever the old value was.
     */
    override fun setAutoGoNext(state: Boolean?) {
        autoGoNext = state ?: !autoGoNext
        DalteNixCache.putFlag("key_pic_book_auto", autoGoNext)
        autoGoNextLiveData.value = autoGoNext // 触发LiveData更新
    }

    /**
     * When inactive, voicePath keeps its previous value, and the getVoicePath call then derives
     * topicKey from whatever path is held.
     */
    private fun loadVoicePath() {
        if(isActive()) {
            voicePath = dalteNixInfo?.activeVoiceLocalPath.resolvePath(
                dalteNixInfo?.activeVoiceUrl
            )
        }
        getVoicePath()
    }

    fun getAutoGoNextLiveData(): LiveData<Boolean> = autoGoNextLiveData
    fun getAutoGoNextEvent(): MutableLiveData<Boolean> = autoGoNextEvent

    fun observePlayState(): LiveData<VoiceState> = playStateLiveData

    /**
     * Calls clearAll on the shared DalteNixCache, which holds both the auto-advance flag and the
     * topic flags written by this class.
     */
    override fun reset() {
        DalteNixCache.clearAll()
    }

    // 定义播放状态密封类
    sealed class VoiceState {
        object Playing : VoiceState()
        object Stopped : VoiceState()
        object Completed : VoiceState()
    }
}
