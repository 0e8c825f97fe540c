/*
 * Builds a bottom-aligned, non-cancelable DialogPlus with take-photo, pick-picture and cancel
 * entries and shows it as soon as the object is constructed. Each of the two picture entries runs
 * its caller's lambda and then dismisses, while cancel only dismisses. No reference to the dialog
 * is kept, so only its buttons can close it. With a null activity nothing is built or shown.
 */
package course.ui.dialog

import android.view.Gravity
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.ks.belvabex.course.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import app.util.setOnClick

class CoursePicSelectorDialog(
    val activity: FragmentActivity?,
    takePhoto: () -> Unit,
    selectPic: () -> Unit
) {

    init {
        activity?.also { _activity ->
            DialogPlus.newDialog(_activity)
                .setContentHolder(ViewHolder(R.layout.course_pic_select_dialog))
                .setBackgroundColorResId(com.ks.component.ui.R.color.ui_color_transparent)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(null)
                .setCanceledTouchOutside(false)
                .setCancelable(false)
                .create().also { dialogPlus ->
                    (dialogPlus.findViewById(R.id.txt_picture_select_dialog_icon_take_pic) as TextView?)
                        ?.setOnClick { onTakePhoto(takePhoto, dialogPlus) }
                    (dialogPlus.findViewById(R.id.txt_picture_select_dialog_icon_from_photo) as TextView?)
                        ?.setOnClick { onSelectPic(selectPic, dialogPlus) }
                    (dialogPlus.findViewById(R.id.txt_picture_select_dialog_cancel) as TextView?)
                        ?.setOnClick { onCancel(dialogPlus) }

                    // Construction itself displays the dialog; there is no separate show call.
                    dialogPlus.show()
                }
        }
    }

    private fun onTakePhoto(takePhoto: () -> Unit, dialogPlus: DialogPlus) {
        // The caller's action runs before dismissal, while the dialog is still on screen.
        takePhoto()
        dialogPlus.dismiss()
    }

    private fun onSelectPic(selectPic: () -> Unit, dialogPlus: DialogPlus) {
        selectPic()
        dialogPlus.dismiss()
    }

    /**
     * Closes the dialog without calling either lambda.
     */
    private fun onCancel(dialogPlus: DialogPlus) {
        dialogPlus.dismiss()
    }  
    
}
