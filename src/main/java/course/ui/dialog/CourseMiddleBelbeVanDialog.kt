/*
 * Shows a top-aligned, non-cancelable DialogPlus panel whose icon, title, tip, two buttons and
 * progress bar are rewritten for each ProcessState. The constructor builds the dialog only when
 * activity is non-null, caches its child views, renders originalType and wires the two buttons.
 * Callers then call show() and push new states through updateForType, which stores currentType and
 * routes to one show method. The leave button reports true and dismisses, while the stay button
 * reports false and leaves the dialog open for the next update. With a null activity every view
 * stays null, so all later calls change nothing.
 */
package course.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.ks.belvabex.course.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import kotlin.math.roundToInt
import app.util.Logger
import app.util.setGone
import app.util.setVisible

class CourseMiddleBelbeVanDialog(
    val activity: Activity?,
    val originalType: ProcessState,
    resultCallback: ((Boolean, ProcessState) -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null,
    shownCallback: ((ProcessState) -> Unit)? = null
) {
    /**
     * Last state given to updateForType; the shown, leave and stay callbacks report this value
     * rather than originalType.
     */
    var currentType: ProcessState = originalType
        private set
    private var topIcon: ImageView? = null
    private var topBgIcon: ImageView? = null
    private var titleView: TextView? = null
    private var tipView: TextView? = null
    private var leaveView: TextView? = null
    private var stayView: TextView? = null
    private var downloadingLayout: RelativeLayout? = null
    private var progressBar: ProgressBar? = null
    private var progressText: TextView? = null
    private var detainLayout: ViewGroup? = null
    /**
     * Stays null when activity is null, so show and dismissDialog then do nothing and isShowing
     * returns false.
     */
    private var dialogPlus: DialogPlus? = null

    init {
        activity?.also { _activity ->
            dialogPlus = DialogPlus.newDialog(_activity)
                .setContentHolder(ViewHolder(R.layout.course_dialog_follow_sing))
                .setBackgroundColorResId(com.ks.component.ui.R.color.ui_color_transparent)
                .setOnDismissListener { dialog -> onDismiss(dismissCallback, dialog) }
                .setCanceledTouchOutside(false)
                .setGravity(Gravity.TOP)
                .setCancelable(false)
                .setOnShowListener { dialog -> onDialogShown(shownCallback, dialog) }
                .create().also {
                    // A missing id yields null, and the safe calls below then skip that view's
                    // updates.
                    topIcon = it.findViewById(R.id.ivTopIcon) as ImageView?
                    topBgIcon = it.findViewById(R.id.ivTopBgIcon) as ImageView?
                    titleView = it.findViewById(R.id.tvTitleInfo) as TextView?
                    tipView = it.findViewById(R.id.tvCourseDialogDetainTip) as TextView?
                    leaveView = it.findViewById(R.id.tvCourseDialogDetainLeave) as TextView?
                    stayView = it.findViewById(R.id.tvCourseDialogDetainStay) as TextView?
                    downloadingLayout = it.findViewById(R.id.rlDownloading) as RelativeLayout?
                    progressBar = it.findViewById(R.id.progressBar) as ProgressBar?
                    progressText = it.findViewById(R.id.tvProgress) as TextView?
                    detainLayout = it.findViewById(R.id.clDetain) as ViewGroup?

                    updateForType(originalType)

                    // Leave reports true with the current state, then dismisses, which also fires
                    // dismissCallback.
                    leaveView?.setOnClickListener { onLeaveClick(resultCallback, it) }

                    // Stay reports false and keeps the dialog open, so the caller can switch it to
                    // another state.
                    stayView?.setOnClickListener { onStayClick(resultCallback, it) }
                }
        }
    }

    private fun onStayClick(resultCallback: ((Boolean, ProcessState) -> Unit)?, it: View) {
        resultCallback?.invoke(false, currentType)
    }

    private fun onDismiss(
        dismissCallback: (() -> Unit)?,
        dialog: DialogPlus
    ) {
        // Runs on every dismissal, including the one made by the leave button through
        // dismissDialog.
        dismissCallback?.invoke()
    }

    private fun onDialogShown(shownCallback: ((ProcessState) -> Unit)?, dialog: DialogPlus) {
        Logger.e("currentType==$currentType", "Dialog")

        // If updateForType ran before show, this reports the updated state, not originalType.
        shownCallback?.invoke(currentType)
    }

    private fun onLeaveClick(resultCallback: ((Boolean, ProcessState) -> Unit)?, it: View) {
        resultCallback?.invoke(true, currentType)

        dismissDialog()
    }

    fun show() {
        // Prevents a second show call on a dialog that is already visible.
        if (isShowing()) {
            return
        }

        dialogPlus?.show()
    }

    /**
     * 显示操作按钮与提示，隐藏下载进度
     */
    fun showActionButtons() {
        leaveView?.setVisible()
        stayView?.setVisible()
        tipView?.setVisible()

        // The button row and the progress layout are never both visible after this call.
        hideDownloadLayout()
    }

    fun applyDetainMargins(
        detainMarginTopId: Int,
        detainPaddingTopId: Int,
        detainPaddingBottomId: Int
    ) {
        val context = activity

        detainLayout?.also {
            // The detain layout must sit in a parent whose params are MarginLayoutParams, or this
            // cast throws.
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            // Without an activity there are no resources to resolve, so nothing is changed.
            if (context == null) return

            // getDimension returns pixels as a float and toInt drops the fraction, so 83.6 px
            // becomes 83.
            params.topMargin = context.resources.getDimension(detainMarginTopId).toInt()

            // Only top and bottom padding come from the given ids; left and right are forced to 0.
            it.setPadding(
                0, context.resources.getDimension(detainPaddingTopId).toInt(), 0, it.resources.getDimension(
                    detainPaddingBottomId
                ).toInt()
            )
        }
    }

    /**
     *@param type    当前流程状态，决定显示的文案与布局
     */
    fun updateForType(type: ProcessState) {
        // Stored before rendering so the button and shown callbacks see the new state.
        this.currentType = type

        System.out.println("type===${type.javaClass.name}")

        // The trailing let turns this when into an expression, so every ProcessState subtype must
        // have a branch or compilation fails; Ready renders the save-failed screen, Idle the
        // load-failed screen and MergeFailed the merge-failed screen.
        when (type) {
            is ProcessState.SourceLoading -> { // 配音资源加载中…
                showResourceLoading(type.currentProgress, type.totalProgress)
            }

            is ProcessState.Idle -> { // 配音资源加载失败
                showResourceLoadFailed()
            }

            is ProcessState.Ready -> {
                showSaveFailed() // '保存失败'
            }

            is ProcessState.UploadSuccess -> { // '作品保存成功'
                showSaveSuccess(type.time)
            }

            is ProcessState.Uploading -> {
                showSaving(type.currentProgress, type.totalProgress)// '精彩作品保存中……'
            }

            is ProcessState.MergeFailed -> { // 合成失败
                showUploadFailed() // '作品合成失败'
            }

            is ProcessState.MergeLoading -> {
                showSynthesizing(type.currentProgress, type.totalProgress) // '作品合成中......'
            }

            is ProcessState.MergeTip -> { // 未完成合成提示
                showMergeConfirm()
            }
        }.let {}
    }

    /**
     * 合成失败 - '作品合成失败'
     */
    fun showUploadFailed() {
        // Same margin and padding set as every state except the merge confirmation.
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)

        /**
         * 顶部图标
         */
        topIcon?.setImageResource(R.drawable.course_follow_sing_upload_failed)
        /**
         * 标题
         */
        titleView?.text = "作品合成失败"
        /**
         * 提示
         */
        tipView?.text = "请重试。若跳过，当前作品不会出现在报告中"
        // Leave, labelled skip, reports true and closes the dialog.
        leaveView?.text = "跳过"
        // Stay, labelled retry, reports false and keeps the dialog open.
        stayView?.text = "重试"

        
        showActionButtons()
    }

    /**
     * 合成中 - '作品合成中......'
     */
    fun showSynthesizing(currentProgress: Long? = 0, totalProgress: Long? = 100/*100%*/) {
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)

        topIcon?.setImageResource(R.drawable.course_follow_sing_success)
        titleView?.text = "作品合成中……"

        tipView?.setGone()
        
        hideLeaveAndStay()

        downloadingLayout?.setVisible() // 显示进度条

        // A null value leaves the bar and text showing their previous progress.
        if (null == currentProgress || null == totalProgress) {
            return
        }
        
        // The bar works in percent, so current 30 of total 120 gives 30 / 120 × 100 = 25, shown as
        // 25 and "25%".
        progressBar?.max = 100
        
        // 进度条进度
        progressBar?.progress = (currentProgress / totalProgress.toFloat() * 100).roundToInt()
        // 文案进度
        progressText?.text = "${(currentProgress / totalProgress.toFloat() * 100).roundToInt().toString()}%"
    }

    /**
     * 未完成合成提示
     */
    fun showMergeConfirm() {
        // No other state sets topBgIcon, so this background image remains after switching to
        // another state.
        topBgIcon?.setImageResource(R.drawable.course_follow_sing_merge_info_person)
        topIcon?.setImageResource(R.drawable.course_follow_sing_merge_info_laba)
        // Larger top margin and smaller top padding than the other states.
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_107, com.ks.ui.sw.R.dimen.ksl_dp_29, com.ks.ui.sw.R.dimen.ksl_dp_23)
        titleView?.setText("未完成所有单句配音，确定提前合成吗？")
        // Confirm is the leave button, so it reports true and dismisses.
        leaveView?.setText("确定")
        // The re-record choice is the stay button, so it reports false and keeps the dialog open.
        stayView?.setText("去补录")
        
        // showActionButtons makes the tip visible, so the tip must be hidden after this call, not
        // before it.
        showActionButtons()
        
        tipView?.setGone() // 提示
    }

    /**
     * 配音资源加载中..
     */
    fun showResourceLoading(currentProgress: Long? = 0, totalProgress: Long? = 100/*100%*/) {
        // Loading states hide the tip and both buttons and show only the progress layout.
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)

        topIcon?.setImageResource(R.drawable.course_follow_sing_success)
        titleView?.text = "配音资源加载中……"

        tipView?.setGone()
        
        hideLeaveAndStay()

        downloadingLayout?.setVisible() // 显示进度条

        // With a null progress value or a zero total the progress layout still shows, but the bar
        // and text keep their previous values.
        if (null == currentProgress || null == totalProgress || 0L == totalProgress) {
            return
        }

        // Example: 45 of 60 gives 0.75 × 100 = 75, so the bar shows 75 and the text "75%".
        progressBar?.max = 100

        // 下载进度
        progressBar?.progress =
            (currentProgress / totalProgress.toFloat() * 100).roundToInt()
        // 文案进度
        progressText?.text =
            "${(currentProgress / totalProgress.toFloat() * 100).roundToInt().toString()}%"
    }

    /**
     * 配音资源加载失败
     */
    fun showResourceLoadFailed() {
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)
        // Shares the failure layout with the save and merge failures but uses its own icon.
        topIcon?.setImageResource(R.drawable.course_o_my_god)
        titleView?.text = "配音资源加载失败"
        tipView?.text = "网络异常，请检查您的网络"
        leaveView?.text = "跳过"
        stayView?.text = "重试"

        showActionButtons()
    }

    /**
     * 跟唱保存失败 - '保存失败'
     */
    fun showSaveFailed() {
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)
        topIcon?.setImageResource(R.drawable.course_follow_sing_upload_failed)
        titleView?.text = "保存失败"
        tipView?.text = "请检查您的网络\n若跳过，当前作品不会出现在报告中"
        // Here the labels are swapped: leave is retry and reports true, closing the dialog.
        leaveView?.text = "重试"
        // Skip is the stay button, so it reports false and the dialog stays open.
        stayView?.text = "跳过"
        
        showActionButtons()
    }

    /**
     * 跟唱保存成功 - '作品保存成功\n即将进入下一步(2s)'
     */
    fun showSaveSuccess(time: Int) {
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)
        topIcon?.setImageResource(R.drawable.course_follow_sing_success)
        titleView?.text = "作品保存成功"
        // time counts elapsed seconds: 0 shows "2s", 1 shows "1s", and any negative value shows
        // "0s".
        tipView?.text = "即将进入下一步(${if (time >= 0) 2 - time else 0}s)"
        // Made visible directly because showActionButtons is not called here and a loading state
        // may have hidden the tip.
        tipView?.setVisible()
        hideLeaveAndStay()
        
        hideDownloadLayout() // 隐藏下载进度视图
    }

    /**
     * 作品保存中 - '精彩作品保存中……'
     */
    fun showSaving(currentProgress: Long? = 0, totalProgress: Long? = 100/*100%*/) {
        applyDetainMargins(com.ks.ui.sw.R.dimen.ksl_dp_83, com.ks.ui.sw.R.dimen.ksl_dp_51, com.ks.ui.sw.R.dimen.ksl_dp_23)
        topIcon?.setImageResource(R.drawable.course_follow_sing_success)
        titleView?.text = "精彩作品保存中……"

        tipView?.setGone()
        
        hideLeaveAndStay()

        downloadingLayout?.setVisible() // 显示进度条

        if (null == currentProgress || null == totalProgress) {
            return
        }

        progressBar?.max = 100
        
        // 进度条进度
        progressBar?.progress = (currentProgress / totalProgress.toFloat() * 100).roundToInt()
        // 文案进度
        progressText?.text = "${(currentProgress / totalProgress.toFloat() * 100).roundToInt().toString()}%"
    }

    /**
     * 对话框消失
     */
    fun dismissDialog() {
        // Dismissing only while showing avoids a second dismiss call on a closed dialog.
        if (isShowing()) {
            dialogPlus?.dismiss()
        }
    }

    fun hideLeaveAndStay() {
        leaveView?.setGone()
        stayView?.setGone()
    }

    fun hideDownloadLayout() {
        downloadingLayout?.setGone()
    }

    /**
     * Reports false when no dialog was built.
     */
    fun isShowing() = dialogPlus?.isShowing() ?: false
}
