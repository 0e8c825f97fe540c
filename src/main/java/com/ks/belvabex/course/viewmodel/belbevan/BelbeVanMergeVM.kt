/*
 * Describes merging recorded audio clips into a video. A caller starts mergeVideo and watches
 * mergeStateFlow go from MergeIdle through Merging to MergeSucceeded or MergeFailed. It then reads
 * resultPath and elapsedMillis, or calls discardMerge.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import com.ks.belvabex.base.ktx.FlowEvent
import kotlinx.coroutines.flow.StateFlow
import app.model.RecordInfo

public interface BelbeVanMergeVM {

    /**
     * 合成状态
     */
    public sealed class MergeState {
        /**
         * Carries the latest progress value; the implementation publishes it only when it rises
         * above the previous one.
         */
        public data class Merging( val progress:Int ): MergeState()
        public object MergeIdle : MergeState()
        public object MergeSucceeded : MergeState()
        public object MergeFailed : MergeState()
    }

    /**
     * 最终合成结果的路径
     */
    public val resultPath:String?

    /**
     * 合成用时
     */
    public val elapsedMillis:Long

    /**
     * 将录音结果，合成到视频中
     */
    public fun mergeVideo( recordInfos:List<RecordInfo>, videoPath: String)

    /**
     * 合成的 状态
     */
    public val mergeStateFlow: StateFlow<FlowEvent<MergeState>>

    /**
     * 放弃 合成，这里只需要清理下  合成的时候 的生产文件，避免浪费磁盘空间
     * 这里不能清理 【原有的角色语音文件】
     */
    public fun discardMerge()
    public val savePath:String
}
