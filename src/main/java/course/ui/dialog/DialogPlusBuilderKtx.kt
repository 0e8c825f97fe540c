package course.ui.dialog

import com.orhanobut.dialogplus.DialogPlusBuilder

/**
 * The course dialogs' setCanceledTouchOutside: DialogPlus 1.11 cancels on an outside touch exactly
 * when the dialog is cancelable, so this sets that.
 */
fun DialogPlusBuilder.setCanceledTouchOutside(cancel: Boolean): DialogPlusBuilder = setCancelable(cancel)
