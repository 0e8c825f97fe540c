package display

import android.app.Activity
import app.display.ScreenHelper

/** Whether a player page has attached this activity (ScreenHelper.attach) and not disposed it since. */
fun Activity.isPlayerActive(): Boolean = ScreenHelper.isAttached(this)
