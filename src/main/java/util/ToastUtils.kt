package util

import android.content.Context
import app.util.showShortToast

/** Short toast, as app.util.showShortToast, for callers that pass the context. */
object ToastUtils {
    fun showShortToast(context: Context, content: String) = context.showShortToast(content)
}
