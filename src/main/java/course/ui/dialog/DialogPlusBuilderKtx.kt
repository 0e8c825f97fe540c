package course.ui.dialog

import android.view.View
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder

/**
 * The course dialogs' setCanceledTouchOutside: DialogPlus 1.11 cancels on an outside touch exactly
 * when the dialog is cancelable, so this sets that.
 */
fun DialogPlusBuilder.setCanceledTouchOutside(cancel: Boolean): DialogPlusBuilder = setCancelable(cancel)

/**
 * DialogPlus 1.11 has no show listener. The dialog built by create() calls the listener each time
 * show() puts its content on the window (the content view is attached then).
 */
fun DialogPlusBuilder.setOnShowListener(listener: (DialogPlus) -> Unit) = ShowListeningBuilder(this, listener)

class ShowListeningBuilder(private val builder: DialogPlusBuilder, private val listener: (DialogPlus) -> Unit) {
    fun create(): DialogPlus = builder.create().also { dialog ->
        dialog.holderView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = listener(dialog)
            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}
