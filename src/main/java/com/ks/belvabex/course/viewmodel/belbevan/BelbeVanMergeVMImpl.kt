/*
 * Runs one audio-into-video merge at a time and publishes its state through a single StateFlow.
 * mergeVideo turns the RecordInfo list into matching lists of audio paths and start times. It then
 * queues a task on MediaInfoLoader under the id of the incremented taskIndex: a local
 * ReplaceAudiosTask writing to savePath, or a CloudReplaceAudioTask keyed by a video id. The task
 * callbacks clear merging, track progress, set resultPath and elapsedMillis, and push MergeState
 * values. discardMerge removes the current task and deletes savePath.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import cloud.dalravik.CloudReplaceAudioTask
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.viewmodel.belbevan.BelbeVanMergeVM.MergeState
import com.ks.belvabex.course.model.bean.QuestionInfo
import diskcache.DiskManagerBase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.util.Logger
import media.task.ReplaceAudiosTask
import app.frame.media.MediaInfoLoader
import mediatype.isVideo
import app.model.RecordInfo
import media.callback.TaskCallback
import java.io.File

/**
 * @property mergeStateFlow 发布 当前 合成的 状态
 * @property stateFlow 发布state
 */
public class BelbeVanMergeVMImpl(public val questionInfo: QuestionInfo?) : BelbeVanMergeVM {

    /**
     * Starts the flow at MergeIdle, so a collector sees an idle state before any merge runs.
     */
    private fun createInitialState(): MutableStateFlow<FlowEvent<BelbeVanMergeVM.MergeState>> {
        return MutableStateFlow(FlowEvent(BelbeVanMergeVM.MergeState.MergeIdle))
    }
    private fun queryOutputDir():String {
        return DiskManagerBase.getInstance().videoDirName
    }

    /**
     * Set only in onFinish; it stays null until a task finishes and may be null or empty after a
     * failed one.
     */
    override var resultPath:String? = null

    /**
     * Time between the onStart and onFinish callbacks; for example, a start at 1000 and a finish
     * at 4500 give 3500.
     */
    override var elapsedMillis:Long = 0L
        private set

    private var startTimeMillis = 0L

    /**
     * Incremented for each accepted mergeVideo call; its string form is the task id, so removeTask
     * targets the last queued task.
     */
    public var taskIndex = 0

    /**
     * Blocks overlapping merges; within this class it is set by mergeVideo and cleared only in the
     * onError and onFinish callbacks.
     */
    public var merging = false

    /**
     * Highest progress already published; reset to -1 after each task so a first report of 0
     * passes the greater-than check.
     */
    private var progress = -1

    val outputDir by lazy { queryOutputDir() }
    /**
     * Computed once on first access, so every merge from this instance and discardMerge share the
     * same timestamped file name.
     */
    override val savePath: String by lazy { "$outputDir/${System.currentTimeMillis()}_merged.mp4" }

    private val stateFlow by lazy { createInitialState() }

    override val mergeStateFlow: StateFlow<FlowEvent<BelbeVanMergeVM.MergeState>>
        get() = stateFlow

    override fun mergeVideo( recordInfos: List<RecordInfo>, videoPath: String) {
        // A call made while a task is running is ignored, with no task queued and no state
        // emitted.
        if(merging) return
        merging = true
        removeTask()
        // Missing start times become 0 and missing audio paths become empty strings, so both lists
        // keep the length and order of recordInfos.
        val startTimes = recordInfos.map {record-> record.startTime?.toLong() ?: 0L }
        taskIndex++
        val audios = recordInfos.map {record-> record.audioFilePath?:"" }
        // A path recognized as a video file is merged locally into savePath; anything else goes to
        // the cloud task as a video id.
        if(videoPath.isVideo()){
            val task = ReplaceAudiosTask(
                taskId = taskIndex.toString(),
                srcMp4Path = videoPath,
                inMp3Paths = audios,
                startTimes = startTimes,
                outputPath = savePath,
                listener = object : TaskCallback {
                    override fun onError(taskId: String, msg: String?) {
                        Logger.e("merge onError---msg=$msg", "视频合成" )
                        merging = false
                        stateFlow.value = FlowEvent(MergeState.MergeFailed)
                        progress = -1
                    }
                    override fun onFinish(taskId: String, success: Boolean, resultPath: String?) {
                        merging = false
                        Logger.e("merge onFinis--resultPath=$resultPath", "视频合成" )
                        val now = System.currentTimeMillis()
                        elapsedMillis = now - startTimeMillis
                        this@BelbeVanMergeVMImpl.resultPath = resultPath
                        stateFlow.value = FlowEvent(
                            if(success && !resultPath.isNullOrEmpty()){
                                MergeState.MergeSucceeded
                            }else{
                                MergeState.MergeFailed
                            }
                        )
                        progress = -1
                    }

                    override fun onProgress(taskId: String, progress: Int) {
                        // Only increases are published: with progress at 40, a report of 35 is
                        // dropped and a report of 55 emits Merging(55).
                        if(progress > this@BelbeVanMergeVMImpl.progress){
                            stateFlow.value = FlowEvent(MergeState.Merging( progress))
                            this@BelbeVanMergeVMImpl.progress = progress
                            // At 100, MergeSucceeded is emitted at once, before onFinish sets
                            // resultPath and elapsedMillis.
                            if(progress ==100){
                                stateFlow.value = FlowEvent(MergeState.MergeSucceeded)
                            }
                        }
                    }

                    override fun onStart(taskId: String) {
                        Logger.e("merge onStart--savepath=$savePath", "视频合成" )
                        startTimeMillis = System.currentTimeMillis()
                    }
                }
            )
            MediaInfoLoader.instance.putTask(task)
        }else{
            val task  = CloudReplaceAudioTask(
                taskId = taskIndex.toString(),
                cloudVideoId = videoPath,
                inMp3Paths = audios,
                startTimes = startTimes,
                listener = object : TaskCallback {
                    override fun onError(taskId: String, msg: String?) {
                        Logger.e("merge onError---msg=$msg", "视频合成" )
                        merging = false
                        stateFlow.value = FlowEvent(MergeState.MergeFailed)
                        progress = -1
                    }
                    override fun onFinish(taskId: String, success: Boolean, resultPath: String?) {
                        Logger.e("merge onFinis--resultPath=$resultPath", "视频合成" )
                        merging = false
                        val now = System.currentTimeMillis()
                        elapsedMillis = now - startTimeMillis
                        this@BelbeVanMergeVMImpl.resultPath = resultPath
                        stateFlow.value = FlowEvent(
                            if(success && !resultPath.isNullOrEmpty()){
                                MergeState.MergeSucceeded
                            }else{
                                MergeState.MergeFailed
                            }
                        )
                        progress = -1
                    }

                    override fun onProgress(taskId: String, progress: Int) {
                        if(progress > this@BelbeVanMergeVMImpl.progress){
                            stateFlow.value = FlowEvent(MergeState.Merging( progress))
                            this@BelbeVanMergeVMImpl.progress = progress
                        }
                    }

                    override fun onStart(taskId: String) {
                        Logger.e("merge onStart--savepath=$savePath", "视频合成" )
                        // The cloud path publishes Merging(0) at start, while the local path waits
                        // for its first progress report.
                        stateFlow.value = FlowEvent(MergeState.Merging( 0))
                        startTimeMillis = System.currentTimeMillis()
                    }
                }
            )
            MediaInfoLoader.instance.putTask(task)
        }

    }

    override fun discardMerge() {
        removeTask()
        // The deletion runs asynchronously; merging and the state flow are left unchanged.
        DiskManagerBase.getInstance().deleteAsync(File(savePath))
    }

    private fun removeTask(){
        MediaInfoLoader.instance.remove(taskIndex.toString())
    }
}
