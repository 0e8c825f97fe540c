/*
 * Converts dp to pixels using the display density of the given context.
 */
package app.dimen

import android.content.Context
import android.util.TypedValue
import kotlin.jvm.JvmStatic

class DimenUtils {

    companion object {

        /**
         * Converts a dp value to pixels.
         */
        @JvmStatic
        fun toPx(dp: Int, context: Context): Int {
            // The float result is truncated: 3 dp at density 1.5 gives 4.5, which is returned as
            // 4.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics
            ).toInt()
        }
    }

}
