package com.ks.belvabex.course

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ks.belvabex.AppTest
import com.ks.belvabex.AppTest.Companion.idleUntil
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Walk helpers for the course page tests: tap what shows a text, as a finger does; forget started pages. */
object CourseWalk {

    /** The visible view that shows [text] (waits for it). */
    fun viewWithText(activity: Activity, text: String, root: View = activity.window.decorView): View {
        var found: View? = null
        fun walk(v: View) {
            if (found != null || !v.isShown) return
            if (v is TextView && v.text.toString() == text) found = v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        val shown = idleUntil { found = null; walk(root); found != null }
        if (!shown) dump(root, "")
        assertTrue("no \"$text\" on screen: " + AppTest.texts(activity), shown)
        return found!!
    }

    /** Prints the view tree (what a failing walk saw). */
    private fun dump(v: View, indent: String) {
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("") else ""
        println("$indent${v.javaClass.simpleName} #$id vis=${v.visibility} ${v.width}x${v.height}" + ((v as? TextView)?.let { " \"${it.text}\"" } ?: ""))
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$indent  ")
    }

    /** Taps the nearest clickable view holding [text]. */
    fun tapText(activity: Activity, text: String, root: View = activity.window.decorView) {
        var v: View? = viewWithText(activity, text, root)
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Forgets the pages started so far (e.g. sign-in's profile page). */
    fun forgetStarted() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit
    }
}
