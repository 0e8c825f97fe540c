package com.ks.belvabex.home

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ks.belvabex.home.ui.activity.MainTabActivity
import com.ks.component.audio.ijkplayer.MusicService
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Shared steps of the home jobs' tests: opening the main tabs, finding a list row by its text. */
@OptIn(androidx.paging.ExperimentalPagingApi::class)
object HomeTabs {
    /** The main tabs from their intent; Robolectric runs no bound service, so the player service's binder is handed in. */
    fun start(intent: Intent): MainTabActivity = controller(intent).get()

    /** The same, keeping the controller that moves it through its lifecycle. */
    fun controller(intent: Intent): ActivityController<MainTabActivity> {
        val app = RuntimeEnvironment.getApplication()
        val player = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), player.onBind(Intent(app, MusicService::class.java)))
        return Robolectric.buildActivity(MainTabActivity::class.java, intent).setup()
    }

    /** The list row (a RecyclerView's child) that shows the text. */
    fun rowOf(activity: Activity, text: String): View {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View = find(activity.window.decorView)!!
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }
}
