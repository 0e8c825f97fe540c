/*
 * Holds shared state for a task manifest list and leaves task lookup, play checks and item control
 * to subclasses. Subclasses handle starting, pausing, resuming, stopping, releasing and clearing
 * every item. This class keeps the selected position, a lock flag and three LiveData streams. Each
 * stream is exposed twice: as a read-only view for observers and as a mutable view for writers.
 */
package com.ks.belvabex.course.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.CourseTaskManifestShowItem
import com.ks.belvabex.course.model.bean.TaskBean
import app.util.getScreenHeight
import app.util.getScreenWidth

/**
 * 课程（中期）任务清单VM。
 */
abstract class CourseMiddleTaskManifestViewModel : BaseViewModel() {
    /**
     * Both flags default to false, and the same type carries values for both the play stream and
     * the complete stream.
     */
    data class PlayState(val playing: Boolean = false, val complete: Boolean = false)

    /**
     * 当前选中的位置，-1 表示默认。
     */
    var selectedPosition: Int = -1

    /**
     * 播放状态。
     */
    private val playStateLiveData = MutableLiveData<PlayState>()

    /**
     * 完成状态。
     */
    private val completeStateLiveData = MutableLiveData<PlayState>()

    /**
     * 可见性。
     */
    private val visibilityLiveData = MutableLiveData<Boolean>()

    /**
     * 取屏幕较大边的一半。
     */
    fun getHalfWidth(context: Context): Float {
        // A 1920x1080 screen gives 0.5 * 1920 = 960f.
        return 0.5f * maxOf(context.getScreenWidth(), context.getScreenHeight())
    }

    /**
     * 根据 position 获取对应的任务 Bean。
     */
    abstract fun getTaskBean(position: Int): TaskBean?

    /**
     * 是否锁定。
     */
    var isLocked = false

    /**
     * These getters return the same backing objects as the mutable getters below, typed as
     * read-only LiveData.
     */
    fun getPlayStateLiveData(): LiveData<PlayState> = playStateLiveData

    fun getCompleteStateLiveData(): LiveData<PlayState> = completeStateLiveData

    fun getVisibilityLiveData(): LiveData<Boolean> = visibilityLiveData

    /**
     * Values set through these mutable getters reach observers of the matching read-only getters,
     * since both return one instance.
     */
    fun getMutablePlayStateLiveData(): MutableLiveData<PlayState> = playStateLiveData

    fun getMutableCompleteStateLiveData(): MutableLiveData<PlayState> = completeStateLiveData

    fun getMutableVisibilityLiveData(): MutableLiveData<Boolean> = visibilityLiveData

    /**
     * 重置选中位置。
     */
    fun reset() {
        // Sets the position back to -1, the default value.
        selectedPosition = -1
    }

    /**
     * Both bodies are empty and not open, so subclasses cannot override them.
     */
    fun showAll() {}

    fun hideAll() {}

    abstract fun resumeAll()

    abstract fun runAfterLayout(action: () -> Unit)

    abstract fun isAllComplete(): Boolean

    abstract fun isPlayable(): Boolean

    abstract fun isExpanded(): Boolean

    abstract fun canPlayAt(position: Int): Boolean

    abstract fun getShowItems(): List<CourseTaskManifestShowItem>

    abstract fun stopAll()

    abstract fun playNext()

    abstract fun pauseAll()

    abstract fun releaseAll()

    abstract fun startAll()

    abstract fun clearAll()
}
