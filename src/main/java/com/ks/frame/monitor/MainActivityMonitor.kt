/*
 * Inflates activity_main_monitor and attaches a ButtonClickListener to the show button. Nested in
 * that listener, ShakeDialogListener answers a SensorManagerHelper shake by calling
 * FloatWindowManager.toggleThrottled with the activity and two lambdas.
 */
package com.ks.frame.monitor

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import app.monitor.FloatWindowManager

class MainActivityMonitor : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_monitor)
        findViewById<Button>(R.id.show).setOnClickListener(ButtonClickListener(this))
    }

    class ButtonClickListener(
        val monitor: MainActivityMonitor
    ) : View.OnClickListener {

        override fun onClick(view: View) {
        }


        /**
         * Keeps the ButtonClickListener only to reach its activity, which it passes both directly
         * and through the last lambda.
         */
        class ShakeDialogListener(private val buttonClickListener: ButtonClickListener) : SensorManagerHelper.OnShakeListener {
            override fun onShake() {
                FloatWindowManager.toggleThrottled(
                    buttonClickListener.monitor,
                    { 2 },
                    { buttonClickListener.monitor }
                )
            }
        }

    }
}
