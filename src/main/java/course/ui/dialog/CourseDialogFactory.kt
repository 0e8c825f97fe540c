/*
 * Builds, shows and returns DialogPlus popups from layout resources: an answer-result dialog with
 * a voice icon, a result-image dialog, and a leave/stay confirmation dialog. Each function
 * configures a builder, creates the dialog and finds its views by id. It then wires those views to
 * the caller's lambdas and shows the dialog. In the answer dialog the caller drives playback: it
 * receives a start-animation function and an end-of-playback function, and only the end function
 * unlocks the next-step controls. Views are fetched with nullable casts, so an id absent from the
 * layout just skips the steps that use it.
 */
package course.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import image.ImageLoader
import animation.loadAssetAnimation
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setOnClickDebounced
import app.util.setVisible
import app.util5.ShortVoiceUtil
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.course.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder

/**
 * 课程通用弹窗工厂
 */
object CourseDialogFactory {

    /**
     * 创建答题语音结果弹窗
     *
     * @param picUrl            图片 URL，支持 `file` 和 `http` 前缀
     * @param activity          宿主 Activity
     * @param onPlayingCall     播放中的回调，参数为开始播放动画的函数
     * @param onPlayEndCall     播放完毕的回调，参数为恢复图标和按钮状态的函数
     * @param onClickVoiceIcon  点击播放按钮的回调
     * @param onClickNext       点击「下一步」的回调
     * @param onclickRestart    点击「重新录音」的回调
     * @return                  已显示的 [DialogPlus] 实例
     */
    fun createAnswerDialog(
        picUrl: String,
        activity: Activity,
        onPlayingCall: (() -> Unit) -> Unit,
        onPlayEndCall: (() -> Unit) -> Unit,
        onClickVoiceIcon: () -> Unit,
        onClickNext: () -> Unit,
        onclickRestart: () -> Unit
    ): DialogPlus {
        // Dimension values are truncated to whole pixels by toInt and are applied to the result
        // image's layout params further down.
        val mAnswerQuestionWithMyReadWidth =
            activity.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_218).toInt()
        val mAnswerQuestionWithMyReadHeight =
            activity.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_192).toInt()

        val vto = ViewHolder(R.layout.course_dialog_answer_question_with_my_read_result)

        // The dialog cannot be cancelled by back or outside touch. The transparent content
        // background leaves all visible styling to the layout.
        val dialog: DialogPlus = DialogPlus.newDialog(activity)
            .setMargin(0, 0, 0, 0)
            .setContentHolder(vto)
            .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
            .setGravity(Gravity.CENTER)
            .setOnCancelListener(null)
            .setExpanded(false)
            .setCancelable(false)
            .create()

        val tvAnswerMyVoice =
            dialog.findViewById(R.id.tvCourseDialogAnswerMyVoice) as TextView?
        tvAnswerMyVoice?.visibility = View.GONE

        // The container, arrow and text for the next step all start disabled and all call
        // onClickNext. They are enabled together only inside the function handed to onPlayEndCall,
        // so the user cannot move on until the caller reports playback finished.
        val llText =
            dialog.findViewById(R.id.llCourseDialogAnswerNextStep)?.apply {
                setOnClickDebounced { onClickNext() }
                isEnabled = false
            }
        // Both the restart container and its text trigger onclickRestart, so a tap on either area
        // restarts.
        dialog.findViewById(R.id.llCourseDialogAnswerRestart)
            ?.setOnClickDebounced { onclickRestart() }
        dialog.findViewById(R.id.tvCourseDialogAnswerRestart)
            ?.setOnClickDebounced { onclickRestart() }

        // The gray arrow marks the disabled state. The end-of-playback function swaps it for the
        // normal arrow drawable.
        val ivNext = (dialog.findViewById(R.id.nextArrow) as ImageView?)?.apply {
            setImageResource(R.drawable.course_icon_single_course_normal_unit_next_gray)
            setOnClickDebounced { onClickNext() }
            isEnabled = false
        }

        val lavIcon =
            (dialog.findViewById(R.id.ivCourseVoiceDialogIcon) as LottieAnimationView?)?.apply {
                setVisible()
                // This is a plain click listener rather than a debounced one, so every tap on the
                // icon reaches onClickVoiceIcon.
                setOnClickListener {
                    onClickVoiceIcon()
                }
            }

        val tvNext =
            (dialog.findViewById(R.id.tvCourseDialogAnswerNextStep) as TextView?)?.apply {
                setOnClickDebounced { onClickNext() }
                isEnabled = false
            }

        val sdv =
            dialog.findViewById(R.id.sdvCourseDialogAnswerResult) as SimpleDraweeView?
        val isLocalImg = picUrl.startsWith("file")
        val isRemoteImg = picUrl.startsWith("http")
        when {
            isLocalImg -> sdv?.let { ImageLoader.loadLocal(it, picUrl) }
            isRemoteImg -> sdv?.let { ImageLoader.loadRemote(it, picUrl) }
            else -> sdv?.let { ImageLoader.loadDefault(it, picUrl) }
        }

        // 调整结果图尺寸
        (dialog.findViewById(R.id.sdvCourseDialogAnswerResult) as SimpleDraweeView?)
            ?.apply {
                // The cast requires the image view's parent to give it FrameLayout params. The
                // params are reassigned so the new size takes effect.
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.width = mAnswerQuestionWithMyReadWidth
                lp.height = mAnswerQuestionWithMyReadHeight
                layoutParams = lp
            }

        // The lambda passed here is only run when the caller invokes it. It then loads the asset
        // animation onto the voice icon, so no animation plays if the caller never calls it.
        onPlayingCall {
            lavIcon?.loadAssetAnimation("course_icon_stem.json")
        }
        // The end function stops the animation, restores the default play icon and stops
        // ShortVoiceUtil playback. It also enables the three next-step views. Running it again
        // just repeats the same assignments.
        onPlayEndCall {
            lavIcon?.cancelAnimation()
            lavIcon?.setImageResource(R.drawable.course_icon_stem_play_default)
            ShortVoiceUtil.stopPlaying()
            tvNext?.isEnabled = true
            ivNext?.setImageResource(R.drawable.course_icon_single_course_normal_unit_next)
            ivNext?.isEnabled = true
            llText?.isEnabled = true
        }
        // The dialog is shown before it is returned, so the caller always receives a visible
        // dialog.
        dialog.show()
        return dialog
    }

    /**
     * 创建结果图片弹窗
     *
     * @param imgUrl       图片 URL 或 file 路径
     * @param activity     宿主 Activity
     * @param onDismiss    弹窗关闭时的回调
     * @return             已显示的 [DialogPlus] 实例
     */
    fun createResultDialog(
        imgUrl: String,
        activity: Activity,
        onDismiss: (() -> Unit)?
    ): DialogPlus {
        val vto = ViewHolder(R.layout.course_dialog_answer_question_result)
        val dialog = DialogPlus.newDialog(activity).apply {
            setMargin(0, 0, 0, 0)
            setContentHolder(vto)
            setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
            setGravity(Gravity.CENTER)
            setOnCancelListener(null)
            setExpanded(false)
            // With cancelling disabled, the skip text's dismiss call is the dialog's own path to
            // closing, and it fires onDismiss when non-null.
            setOnDismissListener {
                onDismiss?.invoke()
            }
            setCancelable(false)
        }.create()

        // The main container's height is clamped to the screen width. A 1080x2340 portrait screen
        // gives a height of 1080, and a 2340x1080 landscape screen keeps its height of 1080.
        var heightPixels = activity.getScreenHeight()
        val widthPixels = activity.getScreenWidth()
        if (heightPixels > widthPixels) {
            // 高度不能大于宽度
            heightPixels = widthPixels
        }
        // The existing layoutParams object is modified and set again so the clamped height is
        // applied.
        dialog.findViewById(R.id.clDialogMain)?.apply {
            val lp = layoutParams
            lp.height = heightPixels
            layoutParams = lp
        }
        dialog.findViewById(R.id.tvCourseDialogSkip)?.setOnClickListener {
            dialog.dismiss()
        }

        val sdv =
            dialog.findViewById(R.id.sdvCourseDialogAnswerResult) as SimpleDraweeView?
        val isLocalImg = imgUrl.startsWith("file")
        val isRemoteImg = imgUrl.startsWith("http")
        when {
            isLocalImg -> sdv?.let { ImageLoader.loadLocal(it, imgUrl) }
            isRemoteImg -> sdv?.let { ImageLoader.loadRemote(it, imgUrl) }
            else -> sdv?.let { ImageLoader.loadDefault(it, imgUrl) }
        }
        dialog.show()
        return dialog
    }

    /**
     * 显示挽留确认弹窗
     *
     * @param activity 宿主 Activity
     */
    fun showDetainDialog(
        activity: Activity?,
        detainTip: String? = null,
        leaveText: String? = null,
        stayText: String? = null,
        onResult: ((Boolean, DialogPlus?) -> Unit)? = null
    ) {
        // Without an activity nothing is shown and onResult is never invoked.
        if (activity == null) {
            return
        }

        val builder = DialogPlus.newDialog(activity).apply {
            setContentHolder(ViewHolder(R.layout.course_dialog_follow_sing))
            setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
            setExpanded(false)
        }

        // The dialog is anchored to the top and cannot be cancelled. The buttons only report to
        // onResult and do not dismiss, so the caller must close the dialog through the DialogPlus
        // it receives.
        val dialogObj = builder
            .setGravity(Gravity.TOP)
            .setCancelable(false)
            .create()

        val dialog = dialogObj

        val topIcon = dialog.findViewById(R.id.ivTopIcon) as ImageView?
        val topBgIcon = dialog.findViewById(R.id.ivTopBgIcon) as ImageView?
        val tvTitleInfo = dialog.findViewById(R.id.tvTitleInfo) as TextView?
        val tvTip = dialog.findViewById(R.id.tvCourseDialogDetainTip) as TextView?
        val tvLeave = dialog.findViewById(R.id.tvCourseDialogDetainLeave) as TextView?
        val tvStay = dialog.findViewById(R.id.tvCourseDialogDetainStay) as TextView?
        val rl0 = dialog.findViewById(R.id.rlDownloading) as RelativeLayout?
        val pb0 = dialog.findViewById(R.id.progressBar) as ProgressBar?
        val tvPro = dialog.findViewById(R.id.tvProgress) as TextView?
        val cl0 = dialog.findViewById(R.id.clDetain) as ViewGroup?

        tvLeave?.setOnClickListener { view ->
            onResult?.invoke(true, dialog)
        }
        tvStay?.setOnClickListener { view ->
            onResult?.invoke(false, dialog)
        }
        // Default button labels are set first so that non-null leaveText and stayText values below
        // override them.
        run {
            tvLeave?.text = "取消"
            tvStay?.text = "确定"
        }
        // The activity's title, when non-null, becomes the dialog title. detainTip replaces the
        // layout's tip text only when given.
        activity.title?.let {
            tvTitleInfo?.text = it
        }
        detainTip?.let {
            tvTip?.text = it
        }
        leaveText?.let {
            tvLeave?.text = it
        }
        stayText?.let {
            tvStay?.text = it
        }
        topBgIcon?.setImageResource(R.drawable.course_follow_sing_merge_info_person)
        topIcon?.setImageResource(R.drawable.course_follow_sing_merge_info_laba)
        // The top margin pushes the card down from the top gravity. The padding adds vertical
        // space inside the card; the top value comes from the activity's resources and the bottom
        // value from the view's own resources.
        cl0?.apply {
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin =
                activity.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_107).toInt()
            setPadding(
                0,
                activity.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_29)
                    .toInt(),
                0,
                resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_23)
                    .toInt()
            )
        }
        // Nothing is returned, so onResult's second argument is the caller's only handle on this
        // dialog.
        dialog.show()
    }
}
