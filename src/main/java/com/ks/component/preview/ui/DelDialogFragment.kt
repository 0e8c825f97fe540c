/*
 * Shows a two-button delete confirmation dialog and reports the user's choice through a
 * DeleteListener callback. Callers use showDialog, which builds the fragment through newInstance,
 * keeps the listener in a field and shows the dialog on the activity's support fragment manager.
 * Each button dismisses the dialog first and then notifies the listener.
 */
package com.ks.component.preview.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ks.component.preview.R

class DelDialogFragment : DialogFragment() {
    /**
     * Held only in this field, not in the arguments Bundle, so it is set only by newInstance; when
     * it is null, either button just dismisses the dialog.
     */
    private var listener: DeleteListener? = null

    interface DeleteListener {
        fun onConfirm()
        fun onCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The positive button cancels, the negative button confirms the deletion
        return AlertDialog.Builder(activity, R.style.preivew_dialog)
                .setTitle("确定要删除当前作业吗?")
                .setMessage("删除后将无法恢复,你确定吗?")
                .setPositiveButton("取消") { `di`, i ->
                    dismiss()
                    // The safe call means no callback fires when no listener was given.
                    listener?.onCancel()
                }
                .setNegativeButton("确定删除") { `di`, i ->
                    dismiss()
                    listener?.onConfirm()
                }.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: DeleteListener?): DelDialogFragment {
            val fragment = DelDialogFragment()
            // The Bundle is set but stays empty.
            fragment.arguments = Bundle()
            fragment.listener = listener
            return fragment
        }

        @JvmStatic
        fun showDialog(activity: FragmentActivity, listener: DeleteListener?) {
            val fragment = newInstance(listener)
            // The dialog is added under the tag "dialog".
            fragment.show(activity.supportFragmentManager, "dialog")
        }
    }
}
