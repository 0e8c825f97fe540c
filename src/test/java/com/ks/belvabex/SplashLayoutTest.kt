package com.ks.belvabex

import android.view.LayoutInflater
import android.view.View
import com.ks.belvabex.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The resource pipeline as the app reads it: the splash layout keeps the id the first commit's R
 * gives it, and the app's own binding finds the agreement buttons in it.
 */
@RunWith(RobolectricTestRunner::class)
class SplashLayoutTest : AppTest() {

    @Test
    fun splashLayoutInflatesWithItsPinnedId() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(0x7f0c0035, R.layout.activity_splash)
        assertEquals("activity_splash", app.resources.getResourceEntryName(R.layout.activity_splash))
        val binding = ActivitySplashBinding.inflate(LayoutInflater.from(app))
        assertEquals(View.VISIBLE, binding.btnAgree.visibility)
        assertEquals(View.VISIBLE, binding.btnNoAgree.visibility)
    }
}
