package dialog

import android.app.ProgressDialog
import android.content.Context

/**
 * A modal progress dialog showing a message, as the media compress steps use it (show, setMessage
 * with the progress, dismiss).
 */
@Suppress("DEPRECATION")
class LoadingDialog(context: Context?, message: String) : ProgressDialog(context) {
    init {
        setMessage(message)
        setCancelable(false)
    }
}
