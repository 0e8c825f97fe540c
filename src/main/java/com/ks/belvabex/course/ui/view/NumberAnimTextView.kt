/*
 * Counts a TextView up from one number to another. setNumberString parses both strings and loads
 * them into the shared animator with a BigDecimal evaluator, then either starts the animator or
 * shows the end value directly. The enable flag is read at that call, so set it first. The prefix
 * is read again on every frame. Detaching from the window cancels a running count.
 */
package com.ks.belvabex.course.ui.view

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 数字滚动 TextView：从起始数字滚动到结束数字（星星数等）。
 *
 * The animator runs on BigDecimal values; every frame shows prefix + the whole number. With the
 * animation off, setNumberString shows the end number at once.
 */
class NumberAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var enableAnim = true
    private var prefixString = ""
    private var numberStart = BigDecimal.ZERO
    private var numberEnd = BigDecimal.ZERO

    /**
     * Public so callers can add listeners; the 2000 ms default holds until setDuration changes it.
     */
    val animator: ValueAnimator = ValueAnimator().apply {
        duration = 2000L
        addUpdateListener { showNumber(it.animatedValue as BigDecimal) }
    }

    fun setEnableAnim(enable: Boolean) {
        enableAnim = enable
    }

    fun setPrefixString(prefix: String) {
        prefixString = prefix
    }

    fun setDuration(duration: Long) {
        animator.duration = duration
    }

    fun setNumberString(numberStart: String, numberEnd: String) {
        // Text that is not a number, such as "12a", falls back to zero.
        this.numberStart = numberStart.toBigDecimalOrNull() ?: BigDecimal.ZERO
        this.numberEnd = numberEnd.toBigDecimalOrNull() ?: BigDecimal.ZERO
        animator.setObjectValues(this.numberStart, this.numberEnd)
        animator.setEvaluator(BigDecimalEvaluator())   // ValueAnimator keeps an evaluator only once it has values
        if (enableAnim) {
            animator.start()
        } else {
            showNumber(this.numberEnd)
        }
    }

    private fun showNumber(value: BigDecimal) {
        // RoundingMode.DOWN truncates toward zero, so 12.9 shows 12 and -3.7 shows -3;
        // toPlainString keeps large values out of exponent form.
        text = prefixString + value.setScale(0, RoundingMode.DOWN).toPlainString()
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops update callbacks from setting text on a detached view.
        animator.cancel()
        super.onDetachedFromWindow()
    }

    private class BigDecimalEvaluator : TypeEvaluator<BigDecimal> {
        /**
         * Linear interpolation: from 0 to 100 at fraction 0.25 this gives 0 + 100 × 0.25 = 25.
         */
        override fun evaluate(fraction: Float, startValue: BigDecimal, endValue: BigDecimal): BigDecimal =
            startValue + (endValue - startValue).multiply(BigDecimal(fraction.toDouble()))
    }
}
