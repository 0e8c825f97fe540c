/*
 * Binds the picture options of a single-choice question into a list, handles a tap on one, and
 * marks the answer. A tap first tracks and reports the answer through the fragment, then
 * onOptionAnswered decides the outcome. When passType is 2, a wrong option only brings a dialog,
 * sound and wobble, so the user can tap again. Otherwise markOptionSelected records the row,
 * redraws the list and sets the selectable flag that makes the click listener ignore later taps.
 * convert sizes each row from the item count and screen width, and draws the status stroke and
 * icon only on the recorded row.
 */
package com.ks.belvabex.course.ui.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import androidx.core.view.updateLayoutParams
import app.util5.ShortVoiceUtil
import carbon.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.setImageURI
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.OptionStatus
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.optionResult
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import course.CourseQuestionJudge
import course.QuestionJudge
import app.util.getScreenWidth

class SingleChoiceOptionPicAdapter(
    val optionCount: Int,
    val fragment: CourseMiddleBaseFragment<*, *>,
    val questionInfo: QuestionInfo?,
    onAnswerFinished: (() -> Unit)?,
    val onUserClickOption: () -> Unit,
    val moduleId: String,
    val workId: Int
) : CourseChoiceBaseAdapter<QuestionOption, BaseViewHolder>(R.layout.course_item_single_choice_option_pic),
    QuestionJudge by CourseQuestionJudge(questionInfo) {

    /**
     * Row whose answer is shown. It stays -1 until an answer is marked, so before that every row
     * binds with the neutral white stroke and no status icon.
     */
    private var clickedPosition = -1

    init {
        setOnItemClickListener { _, view, position ->
            if (isSelectable()) return@setOnItemClickListener
            onUserClickOption()
            val item = getItem(position)
            // Tracking and the result report both run before onOptionAnswered, so a wrong tap that
            // can be retried is still reported each time.
            reportAnswer(if (item.optionResult()) 1 else 2)
            fragment.reportQuestionResult(buildReportBean(item, position)) {}
            onOptionAnswered(item, view, position, onAnswerFinished)
        }
    }

    fun onOptionAnswered(
        option: QuestionOption,
        view: View,
        position: Int,
        onAnswerFinished: (() -> Unit)?
    ) {
        // A null questionInfo also takes this branch, so here the first tap is final whether it is
        // right or wrong.
        if (questionInfo?.passType != 2) {
            markOptionSelected(option, position, onAnswerFinished)
            return
        }
        val passed = option.optionResult()
        if (!passed) {
            errorCount++
        }
        if (!passed) {
            // The selection is not locked here, so the user can pick again. The sound and wobble
            // are passed as the dialog's callback and are skipped when hasErrorAnalyzingMedia is
            // true for the question.
            fragment.showAnswerResultDialog(option.optionResult(), {
                if (!hasErrorAnalyzingMedia(questionInfo)) {
                    playWrongSound()
                    wobbleView(view)
                }
            }, false)
        } else {
            markOptionSelected(option, position, onAnswerFinished)
        }
    }

    fun playWrongSound() {
        ShortVoiceUtil.playAsset("course_voice_single_choice_wrong.mp3")
    }

    fun playScaleAnimation(view: View) {
        // Each axis goes from 1 to 1.1 and back to 1 within the 1000 ms set below, so the view
        // ends at its normal size.
        val scaleXAnim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val scaleYAnim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        AnimatorSet().apply {
            interpolator = LinearInterpolator()
            duration = 1000
            playTogether(scaleXAnim, scaleYAnim)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the selected index keeps convert from starting this pulse again the
                    // next time the row is bound.
                    setSelectedIndex(-1)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })
        }
    }

    /**
     * status is 1 when the option's optionResult is true and 2 otherwise, as passed from the click
     * listener.
     */
    fun reportAnswer(result: Int) {
        fragment.trackEvent(
            "yw_answer",
            "bc_select",
            mapOf(
                "module_id" to moduleId,
                "status" to result,
                "question_id" to questionInfo?.id
            )
        )
    }

    fun markOptionSelected(
        option: QuestionOption,
        position: Int,
        onAnswerFinished: (() -> Unit)?
    ) {
        // This uses isOptionPassed and passes true as the last argument, unlike the retry path.
        // notifyDataSetChanged rebinds every row so the recorded row draws its status.
        fragment.showAnswerResultDialog(isOptionPassed(option), onAnswerFinished, true)
        clickedPosition = position
        notifyDataSetChanged()
        setSelectable(true)
    }

    /**
     * Returns null when questionInfo is null. userOption holds the tapped row index, and score and
     * userAnswerResult are 100 and "1" for a passed option, 0 and "0" otherwise.
     */
    fun buildReportBean(option: QuestionOption, position: Int) =
        questionInfo?.run {
            CourseReportQuestionBean(
                courseId = fragment.courseId,
                unitId = fragment.unitId,
                moduleId = moduleId,
                questionId = id.toString(),
                workId = workId,
                questionType = questionType.toString(),
                optionType = optionType.toString(),
                userOption = mutableListOf(position),
                followAudioUrl = "",
                score = if (isOptionPassed(option)) 100 else 0,
                userAnswerResult = if (isOptionPassed(option)) "1" else "0",
                spendTime = fragment.stayDurationSeconds()
            )
        }

    override fun convert(helper: BaseViewHolder, item: QuestionOption) {
        questionInfo?.run {
            // With stemType 3 the width is a fixed dimension chosen by the adapter's itemCount,
            // not optionCount: one value for two items, one for three, one for any other count.
            if (stemType == 3) {
                helper.itemView.updateLayoutParams {
                    width =
                        (when (itemCount) {
                            2 -> dimen(com.ks.belvabex.base.R.dimen.ksl_dp_191)
                            3 -> dimen(com.ks.belvabex.base.R.dimen.ksl_dp_172)
                            else -> dimen(com.ks.belvabex.base.R.dimen.ksl_dp_138)
                        }).toInt()
                }
            } else {
                helper.itemView.updateLayoutParams {
                    // Shrink the options when their row would be wider than this share of the screen
                    width = BaseApplication.context.getScreenWidth().times(0.5665)
                        .let {
                            // Example: on a 1000 px wide screen the budget is 566.5. With two
                            // items, and ksl_dp_152 and ksl_dp_16 resolving to 300 and 30 px, (30
                            // + 300) * 2 = 660 exceeds 566.5. Each item then gets 566.5 / 2 - 30 =
                            // 253.25, which toInt truncates to 253. When the sum fits, the item
                            // keeps the ksl_dp_152 width.
                            when (itemCount) {
                                2 -> {
                                    val dimen1 = dimen(com.ks.belvabex.base.R.dimen.ksl_dp_152)
                                    if ((dimen(com.ks.belvabex.base.R.dimen.ksl_dp_16) + dimen1) * 2 > it)
                                        (it / 2 - dimen(com.ks.belvabex.base.R.dimen.ksl_dp_16)).toFloat()
                                    else dimen1
                                }
                                // Three items follow the same rule with a ksl_dp_4 gap, taking a
                                // third of the budget less the gap when three ksl_dp_114 items
                                // would not fit.
                                3 -> {
                                    val dimen1 = dimen(com.ks.belvabex.base.R.dimen.ksl_dp_114)
                                    if ((dimen(com.ks.belvabex.base.R.dimen.ksl_dp_4) + dimen1) * 3 > it)
                                        (it / 3 - dimen(com.ks.belvabex.base.R.dimen.ksl_dp_4)).toFloat()
                                    else dimen1
                                }
                                else -> dimen(com.ks.belvabex.base.R.dimen.ksl_dp_133)
                            }
                        }.toInt()
                }
            }
        }
        helper
            .setImageURI(R.id.sdvCourseOptionIcon, item.optionImgUrl)
        // Only the recorded row shows a result, and its look follows the item's optionStatus
        // rather than optionResult or isOptionPassed.
        if (helper.adapterPosition == clickedPosition) {
            if (item.optionStatus == OptionStatus.RIGHT.status) {
                // Alpha 204 of 255 draws the stroke at 80% opacity.
                helper.getView<FrameLayout>(R.id.flCourseOptionIcon).stroke =
                    ColorUtils.setAlphaComponent(
                        context.getColorKt(com.ks.component.ui.R.color.ui_color_82ce6a), 204
                    )
                helper.setVisible(R.id.ivCourseOptionStatus, true)
                    .setImageResource(
                        R.id.ivCourseOptionStatus,
                        R.drawable.course_option_right_icon
                    )

            } else {
                // With passType 2 a wrong row keeps the white stroke, so only the wrong icon marks
                // it.
                val redColor = when (questionInfo?.passType) {
                    2 -> com.ks.belvabex.base.R.color.white
                    else -> com.ks.component.ui.R.color.ui_color_ff7065
                }
                helper.getView<FrameLayout>(R.id.flCourseOptionIcon).stroke =
                    ColorUtils.setAlphaComponent(
                        context.getColorKt(redColor), 204
                    )
                helper.setVisible(R.id.ivCourseOptionStatus, true)
                    .setImageResource(
                        R.id.ivCourseOptionStatus,
                        R.drawable.course_option_wrong_icon
                    )
            }
        } else {
            // Every other row is reset to the neutral stroke and a hidden icon, since a reused
            // holder may still show another row's status.
            helper.getView<FrameLayout>(R.id.flCourseOptionIcon)
                .stroke = ColorUtils.setAlphaComponent(
                context.getColorKt(com.ks.belvabex.base.R.color.white), 204
            )
            helper.setVisible(R.id.ivCourseOptionStatus, false)
        }
        // The pulse starts on each bind while the selected index points at this item, and its end
        // resets the index.
        if (getItemPosition(item) == getSelectedIndex()) {
            playScaleAnimation(helper.itemView)
        }
    }
}
