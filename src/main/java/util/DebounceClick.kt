package util

import android.view.View
import app.util5.click

/** Throttled click as app.util5.click: quick repeats on the view are dropped; true plays the click sound. */
fun View.onDebounceClick(withEffect: Boolean = false, action: () -> Unit) =
    click(needBGMusic = withEffect, action = action)
