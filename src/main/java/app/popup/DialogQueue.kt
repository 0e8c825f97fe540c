/*
 * Holds a first-in, first-out queue of DialogPlus dialogs, each queued at most once.
 */
package app.popup

import com.orhanobut.dialogplus.DialogPlus
import java.util.LinkedList

object DialogQueue {

    private val pendingDialogs = LinkedList<DialogPlus>()

    fun enqueue(dialog: DialogPlus) {
        if (!pendingDialogs.contains(dialog)) pendingDialogs.addLast(dialog)
    }

    /**
     * A dialog already showing is queued and false returned. showNext shows the oldest queued one,
     * or does nothing if empty.
     */
    fun tryShow(dialog: DialogPlus): Boolean {
        return if (dialog.isShowing) {
            enqueue(dialog)
            false
        } else {
            dialog.show()
            true
        }
    }


    fun showNext() {
        pendingDialogs.pollFirst()?.show()
    }
}
