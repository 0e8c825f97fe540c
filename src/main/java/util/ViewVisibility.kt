package util

import android.view.View
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

/** Short names for the app.util visibility helpers, as the callers use them. */
fun View.visible() = setVisible()

fun View.gone() = setGone()

fun View.invisible() = setInvisible()
