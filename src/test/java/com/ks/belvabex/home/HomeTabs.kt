package com.ks.belvabex.home

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Shared step of the home jobs' tests: finding a list row by its text. */
object HomeTabs {
    /** The list row (a RecyclerView's child) that shows the text. */
    fun rowOf(activity: Activity, text: String): View {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(activity.window.decorView)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
