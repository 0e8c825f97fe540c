/*
 * Network availability check that accepts a null context.
 */
package util

import android.content.Context
import app.util.isNetworkAvailable

object NetworkHelper {
    /**
     * False without a context.
     */
    fun isAvailable(context: Context?): Boolean = context?.isNetworkAvailable() ?: false
}
