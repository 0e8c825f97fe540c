package app.util7

import android.content.Context
import android.content.res.Resources

/** dp to px, rounded, with the given context's density or else the system's. */
object DensityUtils {
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
