/*
 * Draws one sing-menu cell from a QuestionInfoState. In record mode the cell shows the record
 * index, with a selected drawable when recorded and a grey fill when not. Outside record mode the
 * index is hidden and the background drawable depends on isStoryModePlayed. The selected flag
 * independently shows or hides the stroke overlay and the label icon. Every view is set on every
 * bind, so a recycled holder carries over no state.
 */
package com.ks.belvabex.course.ui.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.model.QuestionInfoState
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

class SingMenuAdapter : BaseQuickAdapter<QuestionInfoState, BaseViewHolder>(com.ks.belvabex.course.R.layout.course_sing_menu_item) {

    override fun convert(holder: BaseViewHolder, item: QuestionInfoState) {
        val tvIndex = holder.itemView.findViewById<TextView>(com.ks.belvabex.course.R.id.tvIndex)
        val tvBgState = holder.itemView.findViewById<ImageView>(com.ks.belvabex.course.R.id.tvBgState)
        val tvBgStroke = holder.itemView.findViewById<ImageView>(com.ks.belvabex.course.R.id.tvBgStroke)
        val ivLabelIcon = holder.itemView.findViewById<ImageView>(com.ks.belvabex.course.R.id.ivLabelIcon)
        if (item.isRecordMode) {
            tvIndex.setVisible()
            // The index is shown exactly as indexOfRecord holds it, with no offset added.
            tvIndex.text = item.indexOfRecord.toString()
            if (item.record) {
                tvBgState.setBackgroundResource(com.ks.belvabex.course.R.drawable.course_follow_sing_selected)
            } else {
                // A flat colour replaces any drawable background set on an earlier bind.
                tvBgState.setBackgroundColor(Color.parseColor("#CBCBCB"))
            }
        } else {
            if (item.isStoryModePlayed) {
                tvBgState.setBackgroundResource(com.ks.belvabex.course.R.drawable.course_ai_selected)
            } else {
                tvBgState.setBackgroundResource(com.ks.belvabex.course.R.drawable.course_ai_default)
            }
            tvIndex.setGone()
        }
        // Selection only toggles the overlay and icon and never touches the background chosen
        // above.
        if (item.selected) {
            tvBgStroke.setVisible()
            ivLabelIcon.setVisible()
        } else {
            tvBgStroke.setInvisible()
            ivLabelIcon.setInvisible()
        }
    }
}
