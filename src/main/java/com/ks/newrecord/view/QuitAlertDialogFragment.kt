/*
 * Confirmation dialog for leaving recording. The continue button only dismisses, while the end
 * button dismisses and also finishes the host activity. show builds the fragment through
 * newInstance, passes the media list through setFiles and shows it under the tag "dialog". The
 * list is held only while the dialog is up, because the builder's dismiss listener and onDismiss
 * both set it to null. View lookups are cached in a map keyed by id, which is created on first use
 * and emptied in onDestroyView.
 */
package com.ks.newrecord.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ks.media.bean.MediaData

class QuitAlertDialogFragment : DialogFragment() {
    /**
     * 保存媒体文件对象
     * 弹框关闭时置为null
     */
    var mediaFiles: List<MediaData>? = null
    private var viewCache: HashMap<Int, View?>? = null

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(activity)
            .setTitle("确定要结束拍摄吗")
            .setMessage("确定要结束拍摄么？已拍摄的作业将不会被保存哦")
            .setOnDismissListener { mediaFiles = null }
            .setPositiveButton("继续拍摄"
            ) { _: DialogInterface?, _: Int -> dismiss() }
            .setNegativeButton("结束拍摄") { _: DialogInterface?, _: Int ->
                dismiss()
                // activity is null once the fragment is detached, so the safe call skips finishing
                // in that case.
                activity?.finish()
            }.create()
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mediaFiles = null
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        // A stored null reads back as null, so ids that are not found are looked up again on each
        // call.
        if (view == null) {
            val theView = this.view ?: return null
            view = theView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * 设置媒体文件对象
     *
     * @param da 媒体文件列表
     */
    fun setFiles(da: List<MediaData>?) {
        mediaFiles = da
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        @JvmStatic
        fun newInstance(): QuitAlertDialogFragment {
            val fragment = QuitAlertDialogFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }

        /**
         * 展示 QuitAlert 弹框
         *
         * @param activity  Activity，非Activity及子类不可传入
         * @param files 传入媒体文件对象
         */
        @JvmStatic
        fun show(activity: FragmentActivity, files: List<MediaData>) {
            val fragment = QuitAlertDialogFragment.newInstance()
            fragment.setFiles(files)
            fragment.show(activity.supportFragmentManager, "dialog")
        }
    }
}
