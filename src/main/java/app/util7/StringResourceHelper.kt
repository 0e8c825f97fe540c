/*
 * Resolves string resources from AppContextHolder's Application, giving null when none is found,
 * or from a Context the caller passes in.
 */
package app.util7

import android.content.Context
import androidx.annotation.StringRes

class StringResourceHelper {
    fun getAppString(@StringRes id: Int): String? {
        val context = AppContextHolder.getApplication()
        return context?.getString(id)
    }

    fun getContextString(ctx: Context, @StringRes id: Int): String {
        return ctx.getString(id)
    }
}
