/*
 * Adapts QuestionOption items into banner pages of sing-along videos. Every SingHolder it creates
 * receives this adapter's maxHeight, click callback and playerMap. Because the map is shared,
 * players registered while binding can later be fetched by question id through getPlayer.
 * maxHeight is copied at construction, so it must be set before holders are created.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.View
import android.view.ViewGroup
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.zhpan.bannerview.BaseBannerAdapter

class SingAdapter(
    val itemClickListener: (CourseBelbeVanItemVideoView, Int, QuestionOption) -> Unit
) : BaseBannerAdapter<QuestionOption, SingHolder>() {

    var maxHeight = 0
    /**
     * Only the holder from the most recent onBind is kept, so getHolderPosition reports that
     * holder's values.
     */
    private var holder: SingHolder? = null
    /**
     * Keyed by QuestionOption id and filled by SingHolder.bindData. It is emptied only by
     * clearPlayers.
     */
    var playerMap = mutableMapOf<String, CourseBelbeVanItemVideoView>()

    override fun getLayoutId(viewType: Int): Int {
        return com.ks.belvabex.course.R.layout.course_fragment_middle_follow_sing_video
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View?,
        viewType: Int
    ): SingHolder? {
        // Returns null when the banner supplies no itemView.
        return itemView?.let {
            return SingHolder(maxHeight, it, itemClickListener, playerMap)
        }
    }

    override fun onBind(holder: SingHolder?, data: QuestionOption?, position: Int, pageSize: Int) {
        this.holder = holder
        holder?.bindData(data, position, pageSize)
    }

    fun clearPlayers() {
        playerMap.clear()
    }

    fun getHolderPosition(): IntArray? {
        return holder?.location
    }

    fun getPlayer(questionId: String): CourseBelbeVanItemVideoView? {
        return playerMap[questionId]
    }
}
