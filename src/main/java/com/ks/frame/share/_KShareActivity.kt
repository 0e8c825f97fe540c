/*
 * Runs share work inside an activity whose window is shrunk to one pixel. startShareActivity
 * launches it with the type extra set to 666, and onCreate then calls ShareHelper.startShare. Any
 * other launch hands its intent to ShareHelper.handleShareIntent and finishes at once. For a 666
 * launch, a returned activity result or a new intent ends the activity. onResume also finishes it
 * on any resume after the first, which closes it once the user comes back from the share.
 */
package com.ks.frame.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import app.share.ShareHelper
import app.share.ShareLogger
import app.share.ShareTags

class _KShareActivity : Activity() {
companion object {
    const val EXTRA_ACTIVITY_TYPE = "share_activity_type"

    fun startShareActivity(context: Context) {
        val shareActivityIntent = Intent(context, _KShareActivity::class.java)
        // An Application context has no task of its own, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        if (context is Application) {
            shareActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // 666 marks an activity started to run a share
        shareActivityIntent.putExtra(EXTRA_ACTIVITY_TYPE, 666)
        context.startActivity(shareActivityIntent)
    }

}
    /**
     * Set in onCreate so the first onResume is let through, then cleared there so any later
     * onResume finishes the activity.
     */
    var isNew = false
    /**
     * Stays 0 when the intent carries no type extra, which sends onCreate down the
     * handleShareIntent path.
     */
    private var activityType: Int = 0
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ShareLogger.log("onShareActivity Result")
        if (activityType == 666) {
            ShareHelper.startShare(this)
        }
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ShareLogger.log("_KShareActivity onCreate")


        // Shrink the window to a single pixel in the top-left corner so the activity stays invisible
        val window = window
        window.setGravity(Gravity.START or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.height = 1
        params.width = 1
        window.attributes = params
        isNew = true
        activityType = intent.getIntExtra(
            EXTRA_ACTIVITY_TYPE, 0
        )
        if (activityType == 666) {
            ShareHelper.startShare(this)
        } else {
            ShareHelper.handleShareIntent(intent, this)
            finish()
        }
    }

    /**
     * activityType still holds the value read in onCreate, so only a 666 instance forwards the new
     * intent, and every path finishes.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        ShareLogger.log("onNewIntent " + (activityType == 666))
        if (activityType == 666) {
            ShareHelper.handleShareIntent(intent, this)
        }
        finish()
    }

    override fun onDestroy() {
        Log.e(ShareTags.getTag(), " _KShareActivity onDestroy")
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        ShareLogger.log("ShareActivity onResume isNew $isNew")
        if (isNew) {
            isNew = false

        } else {
            ShareLogger.log("ShareActivity onResume then finish")
            finish()
        }
    }


}
