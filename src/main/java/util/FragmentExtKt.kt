package util

import android.content.Context
import androidx.fragment.app.Fragment
import app.util.showToast

fun Fragment.showMessage(message: String?) {
    // A null message shows no toast.
    message?.let { showToast(activity as Context, it) }
}
