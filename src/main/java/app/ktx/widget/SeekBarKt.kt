/*
 * Replaces any existing SeekBar change listener with one that forwards only progress changes to
 * the lambda; touch start and stop events are ignored.
 */
package app.ktx.widget

import android.widget.SeekBar

fun SeekBar.onProgressBarChanged(action: (progress: Int, fromUser: Boolean) -> Unit) {
    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            action.invoke(progress, fromUser)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    })
}
