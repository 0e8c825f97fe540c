package app.util5

import android.view.View
import app.util.setOnClickDebounced

/**
 * A click listener that ignores repeated taps on the same view within the debounce interval.
 */
fun View.setDebouncedClickListener(action: () -> Unit) = setOnClickDebounced(action)
