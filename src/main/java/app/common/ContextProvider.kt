/*
 * Contract for supplying an optional Context, with a label that defaults to "".
 */
package app.common

import android.content.Context

interface ContextProvider {
    val context: Context?
    val label: String?
        get() = ""
}
