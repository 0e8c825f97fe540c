/*
 * Shows one button whose click passes a fixed package address and the version string "9.1.0" to
 * UpdateService's builder, then starts it with the application context.
 */
package com.ks.component.versionupdate

import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import com.ks.component.versionupdate.updateapp.UpdateService

import diskcache.DiskManagerBase

/**
 * 升级策略
 */
class MainActivityVersion : AppCompatActivity() {

    private fun startUpdate(activity: MainActivityVersion, it: View) {
        UpdateService.Builder.create("https://downs.muzhiwan.com/2019/02/28/com.miniclip.plagueinc_5c77596c79179.apk", "9.1.0").start(activity.applicationContext) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_version)
        // This runs before the click listener is attached, so the disk cache is set up before any
        // update can start.
        DiskManagerBase.init(applicationContext)
        val activity = this@MainActivityVersion
        findViewById<Button>(R.id.btUpdate).setOnClickListener { startUpdate(activity, it) }
    }
}
