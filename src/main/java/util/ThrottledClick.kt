package util

import android.view.View
import app.util5.click

/**
 * Click listener that drops quick repeats on the same view (app.util5.click with its default
 * interval); [withEffect] true plays the app's click sound, as click's needBGMusic does.
 */
fun View.setThrottledClickListener(withEffect: Boolean = false, onClick: () -> Unit) =
    click(needBGMusic = withEffect, action = onClick)
