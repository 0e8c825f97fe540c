/*
 * A bottom panel for the course screen that inflates its binding into this LinearLayout and
 * exposes the inflated children through the panel interface, with no scroll container and several
 * interface hooks left as no-ops. In record mode the IP Lottie is hidden and the record button,
 * stem view and avatar are animated with staggered delays; otherwise only the Lottie is shown and
 * animated. Both showEvaluation and showRecordCount run the interface's own handling before
 * starting IP playback, and showRecordCount then squares the Lottie to the root's height once
 * layout has run. calculateAlpha swaps which of the voice icon and Lottie is visible and returns a
 * horizontal offset.
 */
package com.ks.belvabex.course.ui.view.belbevan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.UiThread
import androidx.core.widget.NestedScrollView
import app.model.ScoreResult
import app.util.Logger
import app.util.getScreenWidth
import app.util.setInvisible
import app.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.base.R
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.databinding.CourseLayoutCourseBelbeVanBottomWithoutLrcBinding
import com.ks.belvabex.course.ui.view.CourseStemView
import kotlin.jvm.JvmOverloads

class CourseBelbeVanBottomViewWithoutLrc @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    CourseBelbeVanBottomView {

    /**
     * Inflating with attachToRoot true adds the layout's views as children of this panel, and
     * every getter below reads from this binding.
     */
    private val binding: CourseLayoutCourseBelbeVanBottomWithoutLrcBinding =
        CourseLayoutCourseBelbeVanBottomWithoutLrcBinding.inflate(
            LayoutInflater.from(context), this, true
        )

    override val view: View
        get() = this

    /**
     * This layout has no scroll container, so callers must handle null here.
     */
    override val scrollView: NestedScrollView?
        get() = null

    override val avatarView: CourseBelbeVanAvatarView
        get() = binding.layoutCourseBelbeVanAvatar

    override val ipView: LottieAnimationView?
        get() = binding.ipLottieViewNoLrc

    override val voiceIcon: CourseStemView
        get() = binding.viewCourseBelbeVanStemView

    override val recordButton: CourseBelbeVanRecordButton
        get() = binding.viewCourseBelbeVanRecordButton
    @UiThread
    override fun showLoading() = Unit

    override fun setRecordVisible(supportRecord: Boolean) {
        // Delays of 0, 100 and 200 ms bring in the record button first, then the stem view, then
        // the avatar.
        if (supportRecord) {
            binding.ipLottieViewNoLrc.setInvisible()
            aniView(binding.viewCourseBelbeVanRecordButton, 0L)
            aniView(binding.viewCourseBelbeVanStemView, 100L)
            aniView(binding.layoutCourseBelbeVanAvatar, 200L)
        }else{
            binding.ipLottieViewNoLrc.setVisible()
            aniView(binding.ipLottieViewNoLrc, 0L)

        }

    }

    override fun setAvatarVisible(visible: Boolean) = Unit

    override fun showEvaluation(
        ipJsonUrl: String,
        recordDuration: Int,
        scoreInfo: ScoreResult?,
        supportRecord: Boolean,
        scoreMode: Int
    ) {
        // The interface's handling runs before IP playback starts.
        super.showEvaluation(ipJsonUrl, recordDuration, scoreInfo, supportRecord, scoreMode)
        setIpPlayback(supportRecord, ipJsonUrl)
    }

    override fun setRecordProgress(progress: Int, withAnimation: Boolean) = Unit

    // Makes the IP animation square, sized to the measured height of the root.
    private fun alignIpView(view: CourseBelbeVanBottomViewWithoutLrc) {
        // measuredHeight stays 0 until a layout pass has run, so this is called from a posted
        // block.
        val height = view.binding.rootWithoutLrc.measuredHeight
        val lottieView = view.ipView ?: return
        val params = lottieView.layoutParams
        params.width = height
        params.height = height
        lottieView.layoutParams = params
    }

    override fun setRecordMaxCount(margin: Int) {
        binding.layoutCourseBelbeVanAvatar.apply {
            // These casts throw ClassCastException unless the parents give MarginLayoutParams.
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.leftMargin = margin
            layoutParams = lp
        }
        // The stem view gets the same value as a right margin, so both views are inset equally
        // from opposite sides.
        binding.viewCourseBelbeVanStemView.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.rightMargin = margin
            layoutParams = lp
        }
    }

    override fun adjustOffset(avatarOffsetY: Float, voiceIconOffsetY: Float) = Unit

    override fun showRecordCount(
        ipJsonUrl: String,
        recordDuration: Int,
        supportRecord: Boolean
    ) {
        super.showRecordCount(
            ipJsonUrl,
            recordDuration,
            supportRecord
        )
        setIpPlayback(supportRecord, ipJsonUrl)
        // Posting to the root delays the sizing until after the pending layout, when the root's
        // measured height is known.
        binding.rootWithoutLrc.post {
            alignIpView(this)
        }
    }

    // Horizontal offset: centre of the avatar (record mode) or of the screen, minus a fixed amount.
    override fun calculateAlpha(isRecordMode: Boolean, triW: Int): Float {
        val startValue: Float
        val endValue: Float

        if (isRecordMode) {
            ipView?.setInvisible()
            voiceIcon.setVisible()
            val loc = IntArray(2)
            avatarView?.getLocationOnScreen(loc)
            Logger.e(
                "avatar---P[0]=${loc[0]}---meatureW=${
                    avatarView?.measuredWidth?.toFloat()
                }----tri=$triW", "eeeeeeeeeeee"
            )
            // Example: avatar at x=100 with width 84 gives a start of 100 + 42 = 142, and triW 30
            // gives an end of 15, so the result is 127. A null width falls back to ksl_dp_42, and
            // a triW of 0 or less falls back to ksl_dp_25.
            startValue = loc[0].toFloat() + ((avatarView?.measuredWidth?.toFloat()
                ?: dimen(R.dimen.ksl_dp_42).toFloat()) / 2.0f)
            endValue = (if (triW > 0) triW.toFloat() else dimen(R.dimen.ksl_dp_25)
                .toFloat()) / 2.0f
        } else {
            voiceIcon.setInvisible()
            ipView?.setVisible()
            // Example: a screen width of 1080 gives a start of 540, from which the ksl_dp_137
            // dimension is subtracted.
            startValue = context.getScreenWidth().toFloat() / 2
            endValue = dimen(R.dimen.ksl_dp_137).toFloat()
        }
        return startValue - endValue
    }
}
