/*
 * Drives a picture multiple-choice question: taps toggle options until submitAnswer grades the
 * attempt, after which each option is coloured and the result is reported. State is shared through
 * selectionMap, keyed by adapter position, and the submitted flag. The click listener and
 * submitAnswer write them, and convert reads them to pick each background. Once submitAnswer
 * grades, further taps are ignored and every row is redrawn with its result colour. Results go to
 * the fragment twice: once as a tracking event and once as a CourseReportQuestionBean.
 */
package com.ks.belvabex.course.ui.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.OptionStatus
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.optionResult
import com.ks.belvabex.course.ui.fragment.CourseMiddleMultiChoiceFragment
import image.ImageLoader

/**
 * mustSelectOptionCount is both the minimum number of picks needed to submit and the exact number
 * of correct picks needed to pass.
 */
class CourseMiddleMultiChoiceAdapter(
    val fragment: CourseMiddleMultiChoiceFragment,
    private val mustSelectOptionCount: Int,
    val onAnswerRight: () -> Unit,
    val onAnswerError: () -> Unit,
    val questionInfo: QuestionInfo?,
    val moduleId: String,
    val workId: Int,
) : CourseChoiceBaseAdapter<QuestionOption, BaseViewHolder>(R.layout.course_item_multi_choice_option_pic) {

    init {
        // Each tap toggles a position between selected and not. Entries are never removed, so
        // deselected positions stay in the map as false.
        setOnItemClickListener { _, _, position ->
            if (submitted) return@setOnItemClickListener
            getItem(position)
            // The music playlist is cleared on every tap, before the selection changes.
            MusicPlayerManager.clearPlaylist()
            // A first tap on position 2 stores true, and a second tap stores false.
            selectionMap[position] = !(selectionMap[position] ?: false)
            notifyItemChanged(position)
        }
    }

    /**
     * This is set once in submitAnswer and never reset in this class, so one adapter grades a
     * single attempt.
     */
    var submitted = false
    val selectionMap by lazy {
        mutableMapOf<Int, Boolean>()
    }


    /**
     * Scales the view up by ten percent and back over one second. When the animation ends it sets
     * the selected index to -1, so a later rebind of this row no longer matches the selected index
     * and does not replay the pulse.
     */
    private fun playPulseAnimation(view: View) {
        val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)

        val animatorSet = AnimatorSet()
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.duration = 1000
        animatorSet.playTogether(scaleX, scaleY)
        animatorSet.start()

        // 设置动画监听器，确保动画播放完毕后进行清理工作
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                setSelectedIndex(-1)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Status 1 is sent for a right answer and 2 for a wrong one; question_id is null when
     * questionInfo is absent.
     */
    private fun reportSelection(status: Int) {
        fragment.trackEvent(
            "yw_answer", "bc_select",
            mapOf(
                "module_id" to moduleId,
                "status" to status,
                "question_id" to questionInfo?.id
            )
        )
    }

    /**
     * Returns null when questionInfo is null. Otherwise positions are the selected adapter
     * positions; a right answer scores 100 with result "1", and a wrong one scores 0 with "0".
     */
    fun buildReportBean(
        positions: List<Int>,
        isRight: Boolean
    ): CourseReportQuestionBean? {
        return questionInfo?.let {
            CourseReportQuestionBean(
                courseId = fragment.courseId,
                unitId = fragment.unitId,
                moduleId = moduleId,
                questionId = it.id.toString(),
                workId = workId,
                questionType = it.questionType.toString(),
                optionType = it.optionType.toString(),
                userAnswerResult = if (isRight) "1" else "0",
                score = if (isRight) 100 else 0,
                userOption = positions.toMutableList(),
                followAudioUrl = "",
                spendTime = fragment.stayDurationSeconds()
            )
        }
    }

    /**
     * Once an attempt has been graded, repeated calls return at once.
     */
    fun submitAnswer() {
        if (submitted) {
            return
        }
        MusicPlayerManager.clearPlaylist()
        // Too few picks plays a voice tip and leaves the question open, so the user can keep
        // choosing.
        if (selectionMap.filterValues { it }
                .size < mustSelectOptionCount) {
            fragment.activity?.apply {
                ShortVoiceUtil.playAsset("course_voice_multichoice_tip.mp3")
            }
        } else {
            submitted = true
            // Redraws every row so that convert switches selected options from the pending colour
            // to the right or wrong colour.
            notifyDataSetChanged()
            // Maps each selected position to its option in data. The positions come from taps on
            // the current list, so this relies on the list not having changed since.
            val toList = selectionMap.filterValues { it }.map {
                data[it.key]
            }
            val optionMap = toList.filter { it.optionResult() }
            // Both counts must equal the required number. With 2 required, picking 3 options that
            // include both right ones gives toList size 3 and fails, while picking exactly the 2
            // right ones passes.
            val isRight =
                optionMap.size == mustSelectOptionCount && toList.size == mustSelectOptionCount
            if (isRight) {
                onAnswerRight()
                reportSelection(1)
            } else {
                onAnswerError()
                reportSelection(2)
            }
            // The trailing lambda is empty, so nothing runs when this callback fires.
            fragment.reportQuestionResult(
                buildReportBean(
                    selectionMap.filterValues { it }.keys.toList(),
                    isRight
                )
            ) {
            }
        }
    }

    override fun convert(helper: BaseViewHolder, item: QuestionOption) {
        val view = helper.getView<SimpleDraweeView>(R.id.sdvCourseOptionIcon)
        ImageLoader.loadImage(view, item.optionImgUrl ?: "")
        // Selection is read by holder position, matching the keys written by the click listener.
        val selected = selectionMap[helper.adapterPosition] ?: false
        // Four cases decide the background, each at alpha 204 (255 times 0.8): selected and
        // submitted with RIGHT status, selected and submitted otherwise, selected before
        // submitting, and not selected.
        if (selected) {
            if (submitted) {
                if (item.optionStatus == OptionStatus.RIGHT.status) {
                    helper.setBackgroundColor(
                        R.id.flCourseOptionIcon,
                        ColorUtils.setAlphaComponent(
                            context.getColorKt(com.ks.component.ui.R.color.ui_color_51d44a),
                            (255 * 0.8f).toInt()
                        )
                    )
                } else {
                    helper.setBackgroundColor(
                        R.id.flCourseOptionIcon,
                        ColorUtils.setAlphaComponent(
                            context.getColorKt(com.ks.component.ui.R.color.ui_color_ff7062),
                            (255 * 0.8f).toInt()
                        )
                    )
                }
            } else {
                helper.setBackgroundColor(
                    R.id.flCourseOptionIcon,
                    ColorUtils.setAlphaComponent(
                        context.getColorKt(com.ks.component.ui.R.color.ui_color_ffe745),
                        (255 * 0.8f).toInt()
                    )
                )
            }
        } else {
            helper.setBackgroundColor(
                R.id.flCourseOptionIcon,
                ColorUtils.setAlphaComponent(
                    context.getColorKt(com.ks.belvabex.base.R.color.white),
                    (255 * 0.8f).toInt()
                )
            )
        }
        // Only the row at the base adapter's selected index pulses, and the animation's end resets
        // that index.
        if (getItemPosition(item) == getSelectedIndex()) {
            playPulseAnimation(helper.itemView)
        }
    }

}
