/*
 * Adds, rather than replaces, a CallbackTextWatcher configured by the caller's block.
 */
package app.ktx.widget

import android.widget.TextView

fun TextView.textWatcher(watcher: CallbackTextWatcher.() -> Unit) {
    addTextChangedListener(CallbackTextWatcher().also(watcher))
}
