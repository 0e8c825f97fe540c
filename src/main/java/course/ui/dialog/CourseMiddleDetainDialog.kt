/*
 * Shows a centered, non-cancelable dialog with an image and leave and stay buttons, and hands each
 * choice back through the constructor callbacks. The dialog is built and shown inside the
 * constructor, and no reference to it is kept, so from here only the stay button closes it.
 * Staying runs stayEvent, posts a hide message on the event bus when a bus instance exists, and
 * then dismisses.
 */
package course.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.holder.EventBusHolder
import app.util.dp2px
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import com.ks.belvabex.base.bean.eventbus.BusMsg

class CourseMiddleDetainDialog(
    sdvUrl: String? = "",
    val activity: FragmentActivity,
    val leaveEvent: () -> Unit,
    val stayEvent: () -> Unit
) {

    init {
        DialogPlus.newDialog(activity)
            .setMargin(activity.dp2px(40F), 0, activity.dp2px(40F), 0)
            .setContentHolder(ViewHolder(com.ks.belvabex.course.R.layout.course_dialog_course_middle_detain))
            .setContentBackgroundResource(R.color.ui_color_transparent)
            .setGravity(Gravity.CENTER)
            .setOnCancelListener(null)
            .setExpanded(false)
            .setCancelable(false)
            .create()
            .apply { show() }
            .also {
                // Views are looked up on the created dialog after show().
                val ivImg = it.findViewById(com.ks.belvabex.course.R.id.sdvCourseDialogDetain) as SimpleDraweeView?
                if (sdvUrl.isNullOrEmpty()) {
                    // A null or empty URL falls back to the bundled drawable; any other URL loads
                    // as WebP.
                    ivImg?.setActualImageResource(com.ks.belvabex.course.R.drawable.course_middle_wan_liu)
                } else {
                    ivImg?.setImageUriWebp(sdvUrl)
                }
                (it.findViewById(com.ks.belvabex.course.R.id.tvCourseDialogDetainLeave) as TextView?)?.setOnClickListener { onLeaveClick(it) }
                (it.findViewById(com.ks.belvabex.course.R.id.tvCourseDialogDetainStay) as TextView?)?.setOnClickListener { view -> onStayClick(it, view) }
            }
    }

    /**
     * Only invokes leaveEvent; the dialog is not dismissed here.
     */
    private fun onLeaveClick(view: View) {
        leaveEvent()
    }

    /**
     * The click lambda names its own parameter view, so that it still refers to the dialog passed
     * in here.
     */
    private fun onStayClick(dialog: DialogPlus, view: View) {
        stayEvent()
        // The bus post is skipped when EventBusHolder has no instance, but stayEvent and the
        // dismissal still happen.
        EventBusHolder.getInstance()?.let {
            BusMessageSender.post(BusMsg.COURSE_DETAIN_DIALOG_HIDE, null, it)
        }
        // 关闭弹窗
        dialog.dismiss()
    }

}
