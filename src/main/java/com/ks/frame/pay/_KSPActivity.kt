/*
 * Hosts a payment flow in an empty, transparent activity. launch marks the intent with the pay
 * type, so onCreate calls PayManager.startPay; results arriving via onNewIntent or
 * onActivityResult go to PayManager.handleActivityResult, then the activity closes. The isNew flag
 * lets the first onResume pass and finishes the activity on any later resume.
 */
package com.ks.frame.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import app.log.Logger.logInfo
import app.util7.NotchUtils
import pay.PayManager

/**
 *@description: 仅承载支付使用
 */
class _KSPActivity : Activity() {

    companion object {
        const val EXTRA_PAY_ACTIVITY_TYPE = "pay_activity_type"

        fun launch(context: Context) {
            Intent(context, _KSPActivity::class.java).run {
                // Starting an activity from a non-Activity context requires the new task flag.
                if (context !is Activity) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // 1000: pay activity type
                putExtra(EXTRA_PAY_ACTIVITY_TYPE, 1000)
                context.startActivity(this)
            }
        }
    }

    private var activityType = 0
    /**
     * Set in onCreate and cleared by the first onResume or by onActivityResult; when false,
     * onResume finishes the activity.
     */
    private var isNew = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FrameLayout(this).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setContentView(this)
        }
        NotchUtils.applyShortEdges(this)
        isNew = true
        activityType =
            intent.getIntExtra(EXTRA_PAY_ACTIVITY_TYPE, 0)
        if (activityType == 1000) PayManager.startPay(
            this
        ) else {
            // Without the pay type, the launching intent itself is treated as a result, and the
            // activity closes when PayManager reports it handled.
            if (PayManager.handleActivityResult(
                    Activity.RESULT_OK,
                    intent
                )
            ) finish()
        }
        logInfo("_KShareActivity start")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logInfo("onNewIntent")
        // The returned value is ignored; the activity finishes in either case.
        if (activityType == 1000)
            PayManager.handleActivityResult(
                Activity.RESULT_OK,
                intent
            )
        finish()
    }

    override fun onResume() {
        super.onResume()
        logInfo("_KSPActivity onResume isNew $isNew")
        if (isNew) {
            isNew = false
        } else {
            finish()
            logInfo("_KSPActivity onResume then finish")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logInfo("_KSPActivity onActivityResult")
        if (activityType == 1000) {
            // When unhandled, clearing isNew makes the following onResume finish the activity.
            if (PayManager.handleActivityResult(requestCode, data)) finish() else isNew = false
        } else finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        logInfo("_KSPActivity onDestroy")
    }

}
