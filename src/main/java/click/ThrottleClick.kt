package click

import android.view.View
import app.util5.click

/** Throttled clicks as app.util5.click: quick repeats on the view are dropped; true plays the click sound. */
fun View.throttleClick(withEffect: Boolean = false, action: () -> Unit) =
    click(needBGMusic = withEffect, action = action)

fun View.throttledClick(withEffect: Boolean = false, action: () -> Unit) =
    click(needBGMusic = withEffect, action = action)
