/*
 * Tracks the media of one loaded question so that playback can be matched against it and stepped
 * through in order. loadQuestion must run first: it sets the lateinit question, rebuilds a list of
 * every resolved media path (stem, option audio and feedback audio) plus a list of option audio
 * only, and rewinds the cursor. nextAudioUrl walks the option audio through currentIndex,
 * isLastAudio reports when the cursor is at the end, and resetIndex rewinds it. The lookup methods
 * compare a URL with resolved option audio paths or with the full media list, and stem playback
 * status is read from the static music player.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.music.MusicPlayerManager
import path.PathUtils
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption

class CourseMiddleAnswerOpenChoiceViewModelmpl : CourseMiddleAnswerOpenChoiceViewModel() {

    private val _selectedOptionLiveData = MutableLiveData<Pair<Int, QuestionOption>>()

    /** 当前选中的选项下标 */
    val selectedOptionLiveData: LiveData<Pair<Int, QuestionOption>> get() = _selectedOptionLiveData

    /** 元素总数*/
    private val allMediaPaths: MutableList<String> = mutableListOf()

    /** 音频元素总数*/
    private val audioPaths: MutableList<String> = mutableListOf()

    /**
     * Reading this before loadQuestion throws UninitializedPropertyAccessException.
     */
    lateinit var mQuestionInfo: QuestionInfo

    /**
     * A value of -1 means no audio has been returned yet, so the first nextAudioUrl moves to index
     * 0.
     */
    var currentIndex = -1

    fun indexOfOptionUrl(url: String?): Int {
        // Returns the index of the first option whose resolved audio path equals url, or -1 when
        // nothing matches or the list is null.
        mQuestionInfo.list?.forEachIndexed { index, option ->
            if (url == getOptionAudioPath(option)) {
                return index
            }
        }
        return -1
    }

    fun nextAudioUrl(curPlayUrl: String): String? {
        // With three paths and currentIndex 1, the test 3 > 2 passes, so the cursor moves to 2 and
        // the third path is returned; at index 2, 3 > 3 fails and null is returned without moving
        // the cursor.
        return if (audioPaths.size > currentIndex + 1) {
            currentIndex++
            audioPaths[currentIndex]
        } else null
    }

    fun resetIndex() {
        currentIndex = -1
    }

    fun containsMediaPath(curPlayUrl: String): Boolean {
        allMediaPaths.forEach {
            if (curPlayUrl == it) {
                return true
            }
        }
        return false
    }

    /**
     * 判断是否播放的音频
     */
    fun containsOptionUrl(url: String?): Boolean? {
        // Returns null when the option list is null and false when it is empty.
        return mQuestionInfo.list?.let {
            it.isNotEmpty() && (it.any { url == getOptionAudioPath(it) })
        }
    }


    fun isLastAudio(): Boolean {
        // With an empty audioPaths list, lastIndex is -1, so this is true right after a reset.
        return currentIndex == audioPaths.lastIndex
    }

    fun loadQuestion(questionInfo: QuestionInfo) {
        this.mQuestionInfo = questionInfo
        /*初始化*/
        allMediaPaths.clear()
        //找出文字和图片
        questionInfo.stemMediaLocalPath?.apply {
            // The stem path is added only when both its local path and the resolved result are
            // non-null.
            PathUtils.resolvePath(
                this,
                questionInfo.stemMediaUrl
            )?.let {
                allMediaPaths.add(it)
            }
        }
        //找出音频
        currentIndex = -1
        audioPaths.clear()
        this.mQuestionInfo.list?.apply {
            forEach { option ->
                option.optionImgUrl
                //正常音频
                option.optionAudioLocalPath?.let {
                    PathUtils.resolvePath(it, option.optionAudioUrl)?.let { audioPath ->
                        allMediaPaths.add(audioPath)
                        audioPaths.add(audioPath)
                    }
                }
                //反馈音频
                option.feedbackAudioLocalPath?.let {
                    // Feedback audio goes only into allMediaPaths, so containsMediaPath recognizes
                    // it but nextAudioUrl never returns it.
                    PathUtils.resolvePath(it, option.feedbackAudioUrl)?.let { audioPath ->
                        allMediaPaths.add(audioPath)
                    }
                }
            }
        }
    }

    /**
     * 是否正在播放阶段音频
     */
    fun isStemMediaPlaying(stemMediaUrl: String?): Boolean {
        // True only when the given URL is the player's current path and the player is playing.
        return stemMediaUrl == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()
    }

    /** 返回音频文件地址*/
    private fun getOptionAudioPath(questionOption: QuestionOption): String {
        // Falls back to an empty string when the option's path cannot be resolved.
        return PathUtils.resolvePath(
            questionOption.optionAudioLocalPath,
            questionOption.optionAudioUrl
        ) ?: ""
    }
}
