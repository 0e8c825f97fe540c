package course.ui.dialog

import android.app.Activity
import android.view.Gravity
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import app.util.dp2px
import app.util.isNetworkAvailable
import app.util.setGone
import app.util.setVisible
import com.ks.belvabex.base.ktx.failConnectNet
import com.ks.belvabex.course.R
import com.ks.belvabex.course.viewmodel.homework.UploadState
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import kotlin.math.roundToInt

/**
 * - [CourseMiddleSubmitDialog] -> com.ks.belvabex.course.ui.dialog
 *
 * 设计说明：
 * - 该弹窗集中管理“上传成果/录制完成/放弃成果”等中间态提示文案与按钮交互。
 */
class CourseMiddleSubmitDialog(
  private val activity: Activity?,
  val type: UploadState,
  callback: ((Boolean, UploadState, DialogPlus?) -> Unit)? = null,
  dismissCallback: (() -> Unit)? = null
) {

  /**
   * Stays null when no activity is passed; showDialog and dismissDialog then do nothing, and
   * isDialogShowing returns false.
   */
  private var dialog: DialogPlus? = null
  private var iconView: ImageView? = null
  private var titleView: TextView? = null
  private var tipView: TextView? = null
  private var leaveButton: TextView? = null
  private var stayButton: TextView? = null
  private var downloadLayout: RelativeLayout? = null
  private var progressBar: ProgressBar? = null
  private var progressText: TextView? = null
  /**
   * Set by each bindType call and read when a button is clicked, so rebinding a visible dialog
   * changes the state the callback receives.
   */
  var currentType: UploadState = type
    private set

  /**
   * The views are looked up once here. The state methods below only change text, icons and
   * visibility on these cached views.
   */
  init {
    val ownerActivity = activity
    if (ownerActivity != null) {
      // Because the dialog is not cancelable, it closes only through a button or dismissDialog.
      // dismissCallback runs on any dismissal.
      val builtDialog = DialogPlus.newDialog(ownerActivity)
        .setMargin(ownerActivity.dp2px(36f), 0, ownerActivity.dp2px(36f), 0)
        .setContentHolder(ViewHolder(R.layout.course_dialog_submit))
        .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
        .setGravity(Gravity.CENTER)
        .setOnDismissListener { dismissCallback?.invoke() }
        .setExpanded(false)
        .setCancelable(false)
        .create()

      iconView = builtDialog.findViewById(R.id.ivTopIcon) as ImageView?
      titleView = builtDialog.findViewById(R.id.tvTitleInfo) as TextView?
      tipView = builtDialog.findViewById(R.id.tvCourseDialogDetainTip) as TextView?
      leaveButton = builtDialog.findViewById(R.id.tvCourseDialogDetainLeave) as TextView?
      stayButton = builtDialog.findViewById(R.id.tvCourseDialogDetainStay) as TextView?
      downloadLayout = builtDialog.findViewById(R.id.rlDownloading) as RelativeLayout?
      progressBar = builtDialog.findViewById(R.id.progressBar) as ProgressBar?
      progressText = builtDialog.findViewById(R.id.tvProgress) as TextView?

      bindType(type)

      // Reports true with the state bound at click time, then closes the dialog.
      leaveButton?.setOnClickListener {
        callback?.invoke(true, currentType, dialog)
        builtDialog.dismiss()
      }
      stayButton?.setOnClickListener {
        // The dialog field passed here is assigned at the end of init, so it is set by the time a
        // click can happen.
        callback?.invoke(false, currentType, dialog)
        // 超过批改服务期的提示在点击“继续提交”后保持弹窗
        if (currentType !is UploadState.Finished) {
          // For Finished (the overdue prompt), the dialog stays open after "继续提交" so the caller
          // can switch it to another state; every other state closes it.
          builtDialog.dismiss()
        }
      }
      dialog = builtDialog
    }
  }

  /**
   * Can be called again on a built dialog, for example for each Uploading progress update. For
   * UploadFailed, msg is passed only when the activity exists and reports a network; otherwise
   * null is passed and the default hint is shown.
   */
  fun bindType(type: UploadState) {
    currentType = type
    println("type===" + type.javaClass.name)
    when (type) {
      is UploadState.Loading -> {
        showRecordStopState()
      }

      is UploadState.Uploading -> {
        showProgressState(
          type.currentProgress,
          type.totalProgress,
          type.showIndexStr
        )
      }

      is UploadState.UploadFailed -> {
        // 无网络时不展示原始错误信息，使用默认提示
        showFailureState(activity?.takeIf { it.isNetworkAvailable() }?.let { type.msg })
      }

      is UploadState.Idle -> {
        showDeleteState()
      }

      is UploadState.Finished -> {
        showOverdueState()
      }

      is UploadState.QuitUpload -> {
        showDiscardState()
      }

      is UploadState.Cancelled -> {
        showSuccessState()
      }
    }
  }

  /**
   * Like the other prompt states, it relies on showActionButtons to restore the tip and both
   * buttons, which the progress or failure layouts may have hidden.
   */
  fun showDeleteState() {
    iconView?.setImageResource(R.drawable.course_o_my_god)
    titleView?.text = "确定删除当前成果吗？"
    tipView?.text = "删除后将无法恢复你确定吗？"
    leaveButton?.text = "取消"
    stayButton?.text = "确定删除"
    showActionButtons()
  }

  fun showOverdueState() {
    iconView?.setImageResource(R.drawable.course_grieived)
    titleView?.text = "超过成果批改服务期"
    tipView?.text = "该成果已超过批改服务期，提交后乐伴有可能不会进行回复。要继续提交成果吗？"
    leaveButton?.text = "放弃提交"
    stayButton?.text = "继续提交"
    showActionButtons()
  }

  fun showRecordStopState() {
    iconView?.setImageResource(R.drawable.course_o_my_god)
    titleView?.text = "确定要结束拍摄吗"
    tipView?.text = "确定要结束拍摄么？已拍摄的成果将不会被保存哦~"
    leaveButton?.text = "结束拍摄"
    stayButton?.text = "继续拍摄"
    showActionButtons()
  }

  fun showDiscardState() {
    iconView?.setImageResource(R.drawable.course_o_my_god)
    titleView?.text = "放弃对当前成果的编辑？"
    tipView?.text = "如果继续退出成果编辑页面，将丢失当前已经编辑的内容。确认要退出么？"
    leaveButton?.text = "放弃编辑"
    stayButton?.text = "继续编辑"
    showActionButtons()
  }

  fun showSuccessState() {
    iconView?.setImageResource(R.drawable.course_success)
    titleView?.text = "提交成果成功"
    leaveButton?.text = "修改成果"
    stayButton?.text = "返回内容页面"
    showActionButtons()
    // The tip is hidden after showActionButtons, because that call makes it visible again.
    tipView?.setGone()
  }

  fun showFailureState(message: String?) {
    iconView?.setImageResource(R.drawable.course_grieived)
    titleView?.text = "提交成果失败"
    // The default text covers a null message. A message matched by failConnectNet is replaced by
    // the same hint.
    val displayMessage = message ?: "成果提交失败，请检查网络，稍后再试哦~"
    tipView?.text = if (displayMessage.failConnectNet()) {
      "成果提交失败，请检查网络，稍后再试哦~"
    } else {
      displayMessage
    }
    stayButton?.text = "我知道了"
    showActionButtons()
    // The leave button is hidden after showActionButtons, which shows it, so only "我知道了" remains.
    leaveButton?.setGone()
  }

  /**
   * The tip and both buttons are hidden and the progress layout is shown. A later prompt state
   * reverses this through showActionButtons.
   */
  fun showProgressState(currentProgress: Long? = 0, totalProgress: Long? = 100, showIndexStr: String?) {
    iconView?.setImageResource(R.drawable.course_smile)
    titleView?.text = "成果提交中..."
    tipView?.setGone()
    hideActionButtons()
    downloadLayout?.setVisible()
    // If either value is null, the bar and its text keep their previous values.
    if (currentProgress != null && totalProgress != null) {
      progressBar?.max = 100
      // This converts the values to a percentage of max 100. For example, 30 of 120 gives 0.25 ×
      // 100 = 25. A total of 0 gives 0 instead of dividing, which would produce a non-finite
      // value.
      progressBar?.progress = if (totalProgress == 0L) 0 else (currentProgress.toFloat() / (totalProgress) * 100).roundToInt()
      progressText?.text = showIndexStr
    }
  }

  fun getActivityOrNull(): Activity? = activity

  fun dismissDialog() = dialog?.dismiss()

  fun showDialog() = dialog?.show()

  fun isDialogShowing(): Boolean {
    // Returns false when no dialog was built.
    return dialog?.isShowing() ?: false
  }

  /**
   * Leaves the tip as it is; callers hide it separately.
   */
  fun hideActionButtons() {
    leaveButton?.setGone()
    stayButton?.setGone()
  }

  fun hideDownloadLayout() {
    downloadLayout?.setGone()
  }

  /**
   * This also shows the tip and hides the progress layout, so callers that want no tip must hide
   * it afterwards.
   */
  fun showActionButtons() {
    leaveButton?.setVisible()
    stayButton?.setVisible()
    tipView?.setVisible()
    hideDownloadLayout()
  }
}
