package display

import android.app.Activity
import app.display.Disposer

/** Whether a player page has attached this activity (Disposer.attach) and not disposed it since. */
fun Activity.isPlayerActive(): Boolean = Disposer.isAttached(this)
