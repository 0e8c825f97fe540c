/*
 * Shows a toast only when both the message and the activity are non-null.
 */
package util

import android.content.Context
import androidx.fragment.app.Fragment
import app.util.showToast

fun Fragment.showMessage(message: String?) {
    message?.let { msg -> (activity as Context?)?.let { showToast(it, msg) } }
}
