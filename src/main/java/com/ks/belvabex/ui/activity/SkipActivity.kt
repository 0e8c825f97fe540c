/*
 * Hands the launching intent's data to AppLinkHandler.handleDeepLink, with a lambda that opens
 * SplashActivity.
 */
package com.ks.belvabex.ui.activity

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.router.AppLinkHandler

class SkipActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLinkHandler.handleDeepLink(intent.data) {
            startActivity(Intent(this, SplashActivity::class.java))
        }
        // Finishes right after the hand-off, so this screen does not stay open.
        finish()
    }

}
