/*
 * Binds the text options of a single-choice question to a list and drives the answer flow on tap.
 * A tap is ignored while isSelectable() is true; otherwise it calls onUserClickOption, logs a
 * tracking event, reports the answer through the fragment, and then judges it. Under pass type 2,
 * a wrong pick only raises the error count and shows a dialog, leaving the question open for
 * another try. A right pick, or any pick under another pass type, is stored as selectedPosition,
 * rebinds the list and calls setSelectable(true). The judging helpers come from
 * CourseQuestionJudge, built on the same questionInfo.
 */
package com.ks.belvabex.course.ui.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import carbon.widget.FrameLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.OptionStatus
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.optionResult
import com.ks.belvabex.course.ui.fragment.CourseMiddleBaseFragment
import course.CourseQuestionJudge
import course.QuestionJudge
import app.util5.ShortVoiceUtil

/**
 * 文字单选题选项适配器
 */
class SingleChoiceOptionTextAdapter(
    val fragment: CourseMiddleBaseFragment<*, *>,
    onAnswerFinished: (() -> Unit)?,
    val questionInfo: QuestionInfo?,
    val moduleId: String,
    val onUserClickOption: () -> Unit,
    val workId: Int
) : CourseChoiceBaseAdapter<QuestionOption, BaseViewHolder>(
    R.layout.course_item_single_choice_option_text
), QuestionJudge by CourseQuestionJudge(questionInfo) {

    // 选中的位置
    private var selectedPosition = -1

    init {
        // Every tap that passes the check is tracked and reported before it is judged, so each
        // wrong pick under pass type 2 is also reported.
        setOnItemClickListener { adapter, view, position ->
            if (isSelectable()) {
                // Taps stop here while isSelectable() is true, and selectOption calls
                // setSelectable(true) once a pick is accepted.
                return@setOnItemClickListener
            }
            onUserClickOption()

            val item = getItem(position)
            // Status 1 marks an option whose optionResult() is true and 2 any other option.
            trackAnswerEvent(if (item.optionResult()) 1 else 2)
            // The report is null when questionInfo is null, and the callback is empty, so judging
            // goes on without waiting for the report.
            fragment.reportQuestionResult(buildReportBean(item, position)) { } // 提交答案
            handleAnswerResult(item, view, position, onAnswerFinished) // 处理答案结果
        }
    }

    /**
     * 处理答案结果
     */
    private fun handleAnswerResult(
        item: QuestionOption,
        view: View,
        position: Int,
        onAnswerFinished: (() -> Unit)?
    ) {
        // A null questionInfo falls into the else branch, so the pick is accepted without counting
        // errors.
        when (questionInfo?.passType) {
            2 -> { // 答错时计数并允许重选
                val result = item.optionResult()
                if (!result) {
                    // Only wrong picks raise the error count, and nothing here resets it.
                    setErrorCount(getErrorCount() + 1)
                }
                if (result) {
                    selectOption(item, position, onAnswerFinished)
                } else {
                    // Nothing is selected or locked here; the dialog gets afterWrongAnswer for
                    // this row as its callback.
                    fragment.showAnswerResultDialog(item.optionResult(), { afterWrongAnswer(view) }, false)
                }
            }

            else -> { // 没有任何判定
                selectOption(item, position, onAnswerFinished)
            }
        }

    }

    /**
     * 错误选项的回调
     */
    private fun afterWrongAnswer(view: View) {
        // The sound and the pulse play only when hasErrorAnalyzingMedia finds no such media for
        // this question.
        if (!hasErrorAnalyzingMedia(questionInfo)) {
            playWrongSound()
            playShakeAnimation(view)
        }
    }

    /**
     * 选中选项
     */
    private fun selectOption(item: QuestionOption, position: Int, onAnswerFinished: (() -> Unit)?) {
        // The dialog is given isOptionPassed(item) and onAnswerFinished, while the row is recorded
        // in the same step.
        fragment.showAnswerResultDialog(isOptionPassed(item), onAnswerFinished, true)
        selectedPosition = position
        // Rebinds every row so convert moves the coloured stroke and icon to the new
        // selectedPosition and resets the others.
        notifyDataSetChanged()
        setSelectable(true)
    }

    /**
     * 构建上报问题的bean
     */
    private fun buildReportBean(item: QuestionOption, position: Int): CourseReportQuestionBean? {
        // The selected position is sent as a one-item list, with score 100 and flag "1" for a
        // passed option, or 0 and "0" otherwise.
        return questionInfo?.let {
            CourseReportQuestionBean(
                fragment.courseId,
                fragment.unitId,
                moduleId,
                it.id.toString(),
                workId,
                it.questionType.toString(),
                it.optionType.toString(),
                mutableListOf(position),
                "",
                if (isOptionPassed(item)) 100 else 0,
                if (isOptionPassed(item)) "1" else "0",
                fragment.stayDurationSeconds()
            )
        }
    }

    /**
     * 播放错误选项的声音
     */
    private fun playWrongSound() {
        ShortVoiceUtil.playAsset("course_voice_single_choice_wrong.mp3")
    }

    /**
     * 播放缩放动画
     */
    private fun playShakeAnimation(view: View) {
        // The white background lasts for the pulse and is reset to transparent when it ends.
        view.setBackgroundColor(Color.WHITE)
        // Both axes scale from 1 to 1.1 and back over 1000 ms at constant speed, so the view is
        // 10% larger at 500 ms.
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
        val animatorSet = AnimatorSet().apply {
            interpolator = LinearInterpolator()
            duration = 1000
            playTogether(animatorX, animatorY)
            start()
        }
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Clearing the selected index stops convert from replaying the pulse when the row
                // is bound again.
                setSelectedIndex(-1)
                view.setBackgroundColor(Color.TRANSPARENT)
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * 记录用户的做题结果
     */
    private fun trackAnswerEvent(status: Int) {
        // question_id is null when questionInfo is null.
        fragment.trackEvent(
            "yw_answer",
            "bc_select",
            mapOf(
                "module_id" to moduleId,
                "status" to status,
                "question_id" to questionInfo?.id
            )
        )
    }

    override fun convert(helper: BaseViewHolder, item: QuestionOption) {
        helper.setText(R.id.tvOptionContent, item.option)

        // selectedPosition starts at -1, so every row takes the white branch until a pick is
        // accepted.
        if (helper.adapterPosition == selectedPosition) {
            // The colour depends on optionStatus compared with OptionStatus.RIGHT, not on the
            // optionResult used on tap.
            if (item.optionStatus == OptionStatus.RIGHT.status) {
                // The alpha is (255 * 0.8).toInt() = 204 for all three stroke colours.
                helper.getView<FrameLayout>(R.id.rlOptionRoot)
                    .setStroke(
                        ColorUtils.setAlphaComponent(
                            context.getColorKt(com.ks.component.ui.R.color.ui_color_51d44a),
                            (255 * 0.8).toInt()
                        )
                    )
                helper.setVisible(R.id.ivOptionIcon, true)
                    .setImageResource(R.id.ivOptionIcon, R.drawable.course_text_option_right_icon)
            } else {
                helper.getView<FrameLayout>(R.id.rlOptionRoot)
                    .setStroke(
                        ColorUtils.setAlphaComponent(
                            context.getColorKt(com.ks.component.ui.R.color.ui_color_ff7062),
                            (255 * 0.8).toInt()
                        )
                    )
                helper.setVisible(R.id.ivOptionIcon, true)
                    .setImageResource(R.id.ivOptionIcon, R.drawable.course_text_option_wrong_icon)
            }
        } else {
            // A white stroke and a hidden icon also clear a previous selection from a reused view.
            helper.getView<FrameLayout>(R.id.rlOptionRoot)
                .setStroke(
                    ColorUtils.setAlphaComponent(
                        context.getColorKt(com.ks.belvabex.base.R.color.white),
                        (255 * 0.8).toInt()
                    )
                )
            helper.setVisible(R.id.ivOptionIcon, false)
        }

        // The last option gets no bottom margin, and every other one gets the ksl_dp_10 dimension
        // cut to whole pixels.
        val position = getItemPosition(item)
        val rlOption = helper.getView<View>(R.id.rlOptionRoot)
        val params = rlOption.layoutParams as RecyclerView.LayoutParams
        params.bottomMargin =
            if (position != data.lastIndex) context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_10)
                .toInt() else 0
        rlOption.layoutParams = params

        // The matching row pulses each time it is bound, until the end of the animation sets the
        // index back to -1.
        if (position == getSelectedIndex()) {
            playShakeAnimation(helper.itemView)
        }

        // Rotation is reset on every bind so a reused view never keeps an earlier rotation.
        helper.itemView.rotation = 0f
    }
}
