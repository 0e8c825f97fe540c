/*
 * Shows teacher voice comments as bubbles whose width depends on clip length, and turns taps into
 * play or stop requests. Each item's isPlaying flag marks the active bubble. Tapping an idle
 * bubble clears that flag on every other item, sets it on this one and passes the item's position
 * to onClickItemToPlay. Tapping the active bubble clears the MusicPlayerManager playlist.
 */
package com.ks.belvabex.course.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import animation.loadAssetAnimation
import app.music.MusicPlayerManager
import app.util.getScreenWidth
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseTeacherVoiceCommentBean

class CourseTeacherVoiceCommentAdapter(
    val onClickItemToPlay: ((Int) -> Unit)
) :
    BaseQuickAdapter<CourseTeacherVoiceCommentBean, BaseViewHolder>(R.layout.course_item_teacher_comment_voice) {

    var voiceAnimation: LottieAnimationView? = null
    override fun convert(holder: BaseViewHolder, itemVoice: CourseTeacherVoiceCommentBean) {
        // Reloads the Lottie asset on every bind, so a recycled view always shows this animation.
        val today = holder.getView<LottieAnimationView>(R.id.ivTeacherCommentVoice)
        today.loadAssetAnimation("course_teacher_say.json")

        holder.itemView.setOnClickListener {
            if (itemVoice.isPlaying) {
                MusicPlayerManager.clearPlaylist()
            } else {
                // Clears isPlaying on every other item so that at most one stays marked, then
                // reports this item's current position from getItemPosition.
                data.filter {
                    it != itemVoice
                }.forEach {
                    it.isPlaying = false
                }
                itemVoice.isPlaying = true
                onClickItemToPlay.invoke(getItemPosition(itemVoice))
            }
        }

        val targetView = holder.itemView
        val layoutParams = targetView.layoutParams as RecyclerView.LayoutParams

        val parentWidth = context.getScreenWidth()
        // remainDuration here holds voiceDuration, because let only returns that value.
        val remainDuration = layoutParams.let { itemVoice.voiceDuration }
        // Item width grows with the length of the voice clip
        val proportion: Double =
            when (remainDuration) {
                in 11..30 -> {
                    0.44
                }

                in 31..60 -> {
                    0.78
                }

                else -> {
                    0.35

                }
            }

        // Width is a fraction of the screen width, not the parent width. 11 to 30 s gives 0.44, 31
        // to 60 s gives 0.78, and anything else, including 0 to 10 s and over 60 s, gives 0.35.
        // For example, 45 s on a 1080 px screen gives 842 px.
        layoutParams.width = (parentWidth * proportion).toInt()
        targetView.layoutParams = layoutParams
        // The label shows the item's remainDuration field, not the voiceDuration used for the
        // width.
        holder.getView<TextView>(R.id.tvCourseTeacherCommentDuration).text = "${itemVoice.remainDuration}s"
    }

    private fun createGradientBackground(): GradientDrawable {
        val gradientDrawable = GradientDrawable()
        gradientDrawable.shape = GradientDrawable.RECTANGLE

        val startColor = Color.parseColor("#ffc717")
        val endColor = Color.parseColor("#FFE34A")
        gradientDrawable.colors = intArrayOf(startColor, endColor)

        gradientDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        gradientDrawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT

        return gradientDrawable
    }

    fun getOfflineAnimationName(): String = "course_offline_voice_ani.gif"
}
