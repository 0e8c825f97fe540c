package app.util5

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/**
 * One loading dialog (a spinner that cannot be cancelled) for the whole app: show puts it over
 * the activity unless one is already showing; hide closes it if it belongs to that activity,
 * dismiss closes it in any case.
 */
object LoadingHelper {
    private var dialog: Dialog? = null

    @JvmStatic
    @JvmOverloads
    fun show(activity: Activity, flag: Int = 0) {
        if (activity.isFinishing || dialog?.isShowing == true) return
        dialog = Dialog(activity).apply {
            setOwnerActivity(activity)
            setContentView(ProgressBar(activity))
            setCancelable(false)
            show()
        }
    }

    @JvmStatic
    fun hide(activity: Activity) {
        if (dialog?.ownerActivity === activity) dismiss()
    }

    @JvmStatic
    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
