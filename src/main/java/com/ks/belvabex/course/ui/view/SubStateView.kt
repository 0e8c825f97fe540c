/*
 * Styles a submit button for one of three submit modes when the object is constructed. The init
 * block picks the label, the width, the clickability and the background from the state and the
 * view model, and applies the background and the title at the end. Retry and Deferred are
 * clickable only while isSubmittable() holds, and Immediate is always set not clickable with its
 * icon shown. Nothing is checked again later, so restyling after the view model changes needs a
 * new instance.
 */
package com.ks.belvabex.course.ui.view

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.ViewGroup
import app.util.dp2px
import app.util.setGone
import app.util.setVisible
import com.ks.belvabex.course.R
import com.ks.belvabex.course.viewmodel.homework.CourseOfflineHomeworkViewModel
import com.ks.belvabex.course.viewmodel.homework.SubmitMode

class SubStateView(state: SubmitMode, submitView: SubmitView, viewModel: CourseOfflineHomeworkViewModel) {

    val state = state
    val submitView = submitView
    val viewModel = viewModel

    //初始化视图
    init {
        val titleView = submitView.titleView
        val iconImage = submitView.leftImage
        var text = SpannableString("提交")
        // Stays 0 only if no branch below matches, and setBackgroundResource(0) at the end then
        // removes the background.
        var bgLayout = 0

        when (state) {
            is SubmitMode.Retry -> {
                // The !! makes a null leftImage throw here, before any layout change is made.
                iconImage!!.setGone()
                text =
                    buildOverdueText(text)
                val layoutParams = submitView.layoutParams as? ViewGroup.LayoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                System.out.println("${submitView.context.resources.displayMetrics}-------------------");
                // On densities below 2.0 the converted width is multiplied by 1.5, so a converted
                // 100 px becomes 150 px. Each branch repeats this rule with its own dp value.
                if (submitView.context.resources.displayMetrics.density >= 2.0f){
                    layoutParams.width = submitView.dp2px(86.4f).toInt()
                }else{
                    layoutParams.width = (submitView.dp2px(86.4f)*1.5).toInt()
                }
                // The clickability and the background are chosen together, so the button is never
                // clickable while showing the ui_round_button_cbcbcb background.
                if (isSubmittable()) {
                    bgLayout =
                        R.drawable.course_ui_gradient_ff542a_ff542a
                    submitView.setClickable(true)
                } else {
                    bgLayout = com.ks.component.ui.R.drawable.ui_round_button_cbcbcb
                    submitView.setClickable(false)
                }
                submitView.layoutParams = layoutParams
            }
            is SubmitMode.Immediate -> {
                bgLayout =
                    R.drawable.course_ui_gradient_80dd7c_51d44a
                submitView.setClickable(false)
                text = SpannableString("已批改")
                val layoutParams = submitView.layoutParams as? ViewGroup.LayoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (submitView.context.resources.displayMetrics.density >= 2.0f){
                    layoutParams.width = submitView.dp2px(86f).toInt()
                }else{
                    layoutParams.width = (submitView.dp2px(86f)*1.5).toInt()
                }
                submitView.layoutParams = layoutParams
                iconImage!!.setVisible()
                // Span 2 to 3 covers only the last of the three characters.
                text.setSpan(StyleSpan(Typeface.NORMAL), 2, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            is SubmitMode.Deferred -> {
                iconImage!!.setGone()
                val layoutParams = submitView.layoutParams as? ViewGroup.LayoutParams
                    ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
                if (submitView.context.resources.displayMetrics.density >= 2.0f){
                    layoutParams.width = submitView.dp2px(72f).toInt()
                }else{
                    layoutParams.width = (submitView.dp2px(72f)*1.5).toInt()
                }
                submitView.layoutParams = layoutParams
                if (isSubmittable()) {
                    bgLayout =
                        R.drawable.course_ui_gradient_ff8b43_ff6f15
                    submitView.setClickable(true)
                } else {
                    bgLayout = com.ks.component.ui.R.drawable.ui_round_button_cbcbcb
                    submitView.setClickable(false)
                }
            }

        }

        // Runs after the when, so each branch only has to record its background choice.
        submitView.setBackgroundResource(bgLayout)
        titleView!!.text = text
    }

    /**
     * True only when isUploading() returns true and the media list has at least one entry; an
     * empty list always gives false.
     */
    fun isSubmittable(): Boolean {
        return viewModel.isUploading() && viewModel.getMediaList().isNotEmpty()
    }

    /**
     * Returns a newly built six-character label whatever text is passed in. Characters 0–1 get
     * bold, and characters 2–5, the bracketed part, get normal weight and an absolute size of
     * dp2px(11).
     */
    fun buildOverdueText(
        text: SpannableString
    ): SpannableString {
        val text = SpannableString("提交(逾期)")
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(StyleSpan(Typeface.NORMAL), 2, text.length, SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(
            AbsoluteSizeSpan(submitView.dp2px(11)),
            2,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return text
    }
}
