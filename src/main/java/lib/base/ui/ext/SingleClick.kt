package lib.base.ui.ext

import android.view.View
import app.util5.click

/** Click that drops quick repeats on the view (app.util5.click, without the click sound). */
fun View.onSingleClick(action: () -> Unit) = click(needBGMusic = false, action = action)
