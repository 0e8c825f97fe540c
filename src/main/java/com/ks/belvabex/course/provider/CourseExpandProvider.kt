/*
 * Builds two centered, cancelable DialogPlus pop-ups from one shared layout, each telling the user
 * that a piece of course content is locked: one points to buying something, the other to watching
 * something. Both set the icon, title and tip text, then wire a leave button and an action button.
 * They then show the dialog and report back through the caller's three lambdas, passing each
 * button lambda the pressed button's label. dismiss and init do nothing here. A shown dialog
 * closes only through its buttons or by being cancelled, and this code sets no listener that would
 * call a lambda on cancel.
 */
package com.ks.belvabex.course.provider

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.util.setGone
import util.setThrottledClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.ExpandProvider
import com.ks.belvabex.course.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder

@Route(path = "/ks_belvabex_course/course_middle_expand_provider")
class CourseExpandProvider : ExpandProvider {



    override fun init(context: Context?) {

    }

    override fun showProductDialog(
        activity: Activity,
        info: String?,
        showAction: () -> Unit,
        clickAction: (String) -> Unit,
        cancelAction: (String) -> Unit
    ) {
        // The layout must hold the tip, stay, title and icon views looked up below, since each
        // lookup is cast to a non-null type when the dialog is built.
        val dialog: DialogPlus?
        val builder = DialogPlus.newDialog(activity).setContentHolder(ViewHolder(R.layout.course_expand_product_dialog))
            .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
        dialog = builder.setGravity(Gravity.CENTER).setCancelable(true).create()
        val expandTv: TextView = dialog?.findViewById(R.id.tvCourseDialogDetainTip) as TextView
        val unExpandTv: TextView = dialog?.findViewById(R.id.tvCourseDialogDetainStay) as TextView
        val titleTv: TextView = dialog?.findViewById(R.id.tvTitleInfo) as TextView
        val iconImageIv: ImageView = dialog?.findViewById(R.id.ivTopIcon) as ImageView
        iconImageIv.setImageResource(R.drawable.course_expand_course_unbuy_dialog_icon)
        titleTv.setText("仅对专属内容开放")
        // When info is null or empty the tip line is hidden. The text is still assigned next, but
        // the view stays gone.
        if (info.isNullOrEmpty()) {
            expandTv.setGone()
        }
        expandTv.text ="内容尚未解锁，购买"+info+"后解锁"
        // The leave button is optional in the layout. When it is present it dismisses the dialog
        // before reporting the cancel, while the action button below reports first and dismisses
        // after.
        val unL: View? = dialog?.findViewById(R.id.tvCourseDialogDetainLeave)
        if (unL != null) {
            unL.setThrottledClickListener {
                dialog?.dismiss()
                cancelAction.invoke("取消")
            }
        }
        unExpandTv.text = "去购买"

        unExpandTv.setThrottledClickListener {

            clickAction.invoke("去购买")
            dialog?.dismiss()
        }
        // showAction runs right after show(), so it fires once per call, before any button can be
        // pressed.
        dialog?.show()
        showAction.invoke()
    }

    override fun showUnLockDialog(
        activity: Activity,
        info: String?,
        showAction: () -> Unit,
        clickAction: (String) -> Unit,
        cancelAction: (String) -> Unit
    ) {
        // Same flow as showProductDialog, differing only in the icon, title, tip wording and the
        // label passed to clickAction.
        val dialog: DialogPlus?
        val builder = DialogPlus.newDialog(activity).setContentHolder(ViewHolder(R.layout.course_expand_product_dialog))
            .setContentBackgroundResource(com.ks.component.ui.R.color.ui_color_transparent)
        dialog = builder.setGravity(Gravity.CENTER).setCancelable(true).create()
        val expandTv: TextView = dialog?.findViewById(R.id.tvCourseDialogDetainTip) as TextView
        val unExpandTv: TextView = dialog?.findViewById(R.id.tvCourseDialogDetainStay) as TextView
        val titleTv: TextView = dialog?.findViewById(R.id.tvTitleInfo) as TextView
        val iconImageIv: ImageView = dialog?.findViewById(R.id.ivTopIcon) as ImageView
        iconImageIv.setImageResource(R.drawable.course_expand_course_uncomplete_dialog_icon)
        titleTv.setText("该内容尚未解锁")
        if (info.isNullOrEmpty()) {
            expandTv.setGone()
        }
        expandTv.text = "内容尚未解锁，完成"+info+"后解锁"
        val unL: View? = dialog?.findViewById(R.id.tvCourseDialogDetainLeave)
        if (unL != null) {
            unL.setThrottledClickListener {
                dialog?.dismiss()
                cancelAction.invoke("取消")
            }
        }
        unExpandTv.text = "去观看"

        unExpandTv.setThrottledClickListener {

            clickAction.invoke("去观看")
            dialog?.dismiss()
        }
        dialog?.show()
        showAction.invoke()
    }

    override fun dismiss() {

    }
}
