/*
 * Shows a centered, non-cancelable DialogPlus from the common_ip_dialog layout, with a two-button
 * mode and a progress mode on one card. Its view fields and the dialog are public vars, so outside
 * code can reach or replace them. configure fills texts and the icon and returns to the buttons,
 * and with no icon it also zeroes the card's top margin. showProgress hides the buttons and shows
 * a percentage bar, and closeDialog or showDefaultTopBg displays the dialog. Each button passes
 * true (leave) or false (stay) to onResult, then dismisses, which calls dismissCallback.
 */
package app.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.util.dp2px
import util.gone
import util.visible
import com.ks.belvabex.base.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import kotlin.math.roundToInt

class CommonIpDialog(
    val activity: Activity?,
    onResult : ((Boolean, DialogPlus?) -> Unit)? = null,
    dismissCallback: (() -> Unit)? = null) {
    /**
     * If outside code replaces a view, the methods act on the replacement, but the click listeners
     * stay on the views found in init.
     */
    var cardContent: View? = null
    var topIcon: ImageView? = null
    var topBgIcon: ImageView? = null
    var titleInfo: TextView? = null
    var detainTip: TextView? = null
    var detainLeave: TextView? = null
    var detainStay: TextView? = null
    var downloadingLayout: RelativeLayout? = null
    var progressBar: ProgressBar? = null
    var progressText: TextView? = null

    /**
     * The button lambdas read this property when tapped, so onResult and dismiss use whatever
     * dialog it holds at that moment.
     */
    var dialog: DialogPlus? = null

    init {
        // A null activity leaves every field null, so every method does nothing and isShowing
        // returns false.
        if (activity != null) {
            // Side margins are 36 dp, top and bottom 0. setCancelable(false) leaves only the
            // buttons or dismiss() to close the dialog, and the !! throws if create() returns
            // null.
            dialog = DialogPlus.newDialog(activity)
                .setMargin(
                    activity.dp2px(36f),
                    0,
                    activity.dp2px(36f),
                    0)
                .setContentHolder(ViewHolder(R.layout.common_ip_dialog))
                .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
                .setGravity(Gravity.CENTER)   //中间显示
                .setOnDismissListener { dialog ->
                    dismissCallback?.invoke()
                }
                .setExpanded(false)
                .setCancelable(false)
                .create()!!
            // View 初始化
            cardContent = dialog?.findViewById(R.id.cardContent)
            // The nullable cast yields null for an absent id, but a view of another type throws
            // ClassCastException.
            topIcon = dialog?.findViewById(R.id.ivTopIcon) as ImageView?
            topBgIcon = dialog?.findViewById(R.id.ivTopBgIcon) as ImageView?
            titleInfo = dialog?.findViewById(R.id.tvTitleInfo) as TextView?
            detainTip = dialog?.findViewById(R.id.tvCourseDialogDetainTip) as TextView?
            detainLeave = dialog?.findViewById(R.id.tvCourseDialogDetainLeave) as TextView?
            detainStay = dialog?.findViewById(R.id.tvCourseDialogDetainStay) as TextView?
            downloadingLayout = dialog?.findViewById(R.id.rlDownloading) as RelativeLayout?
            progressBar = dialog?.findViewById(R.id.progressBar) as ProgressBar?
            progressText = dialog?.findViewById(R.id.tvProgress) as TextView?

            // 注册点击事件回调
            detainLeave?.setOnClickListener {
                // onResult sees the dialog still showing; the dismiss() after it fires the dismiss
                // listener and thus dismissCallback.
                onResult?.invoke(true, dialog)
                dismiss()
            }
            detainStay?.setOnClickListener {
                onResult?.invoke(false, dialog)
                dismiss()
            }
        }
    }

    fun configure(
        title: String?= null,
        tip: String? = null,
        @DrawableRes iconRes: Int = 0,
        leaveText : String? = null,
        stayText : String? = null,
    ) {
        if (iconRes != 0){
            topIcon?.visible()
            topIcon?.setImageResource(iconRes)
        } else {
            topIcon?.gone()
            // A missing cardContent (or a null activity) leaves nothing to change. With no icon the
            // card's top margin becomes 0, and nothing here restores it when a later call passes an
            // icon.
            var layoutParams = cardContent?.layoutParams as ViewGroup.MarginLayoutParams?
            layoutParams?.topMargin = 0
        }

        // Defaults are restored on each call, so a null leaveText or stayText brings back the
        // default label, while a null title or tip keeps the previous text.
        detainLeave?.text = "取消"
        detainStay?.text = "确定"
        title?.let {
            titleInfo?.text = it
        }
        tip?.let {
            detainTip?.text = it
        }
        leaveText?.let {
            detainLeave?.text = it
        }
        stayText?.let {
            detainStay?.text = it
        }
        // showButtons also hides the progress area, so configure ends progress mode.
        showButtons()
    }

    fun showButtons() {
        detainLeave?.visible()
        detainStay?.visible()
        detainTip?.visible()
        hideDownloadArea()
    }

    //显示顶部背景icon
    fun showTopBgIcon(resId: Int){
        topBgIcon?.visible()
        topBgIcon?.setImageResource(resId)
    }
    fun showDefaultTopBg(){
        topBgIcon?.visible()
        topBgIcon?.setImageResource(R.drawable.common_dialog_top_bg)
        // This call is what puts the dialog on screen, since closeDialog calls show().
        closeDialog()
    }
    fun closeDialog() {
        dialog?.show()
    }

    fun hideButtons() {
        detainLeave?.gone()
        detainStay?.gone()
    }

    // 显示下载进度区与处理按钮
    fun showProgress(current: Long? = 0,total: Long? = 100, text:String?, @DrawableRes iconRes: Int) {
        // Visibility is not touched, so an icon that configure hid stays hidden even when iconRes
        // is given.
        if (iconRes != 0){
            topIcon?.setImageResource(iconRes)
        }
        // 隐藏按钮区域，展示进度区域
        titleInfo?.text = "成果提交中..."
        detainTip?.gone()
        hideButtons()

        downloadingLayout?.visible()
        // If either count is null, the bar and text keep their old values. Otherwise the bar shows
        // a rounded percentage: 45 of 60 gives 0.75 × 100 = 75, and total 0 gives 0.
        if (current != null && total != null) {
            progressBar?.max = 100
            progressBar?.progress = if (total == 0L) 0 else ((current / total.toFloat()) * 100).roundToInt()
            progressText?.text = text
        }
    }

    fun hideDownloadArea() {
        downloadingLayout?.gone()
    }

    fun isShowing(): Boolean = dialog?.isShowing() ?: false

    fun dismiss() = dialog?.dismiss()
}
