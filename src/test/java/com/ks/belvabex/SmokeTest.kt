package com.ks.belvabex
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
@RunWith(RobolectricTestRunner::class)
class SmokeTest {
    @Test fun starts() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals("com.ks.belvabex", app.packageName)
        val v = androidx.recyclerview.widget.RecyclerView(app)
        println(app.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}
