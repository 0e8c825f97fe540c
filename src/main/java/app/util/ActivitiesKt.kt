package app.util

import android.app.Activity
import android.content.Context
import app.activity2.ActivityTaskManager

/**
 * The app's open activities, oldest first, as the activity tracker records them.
 */
fun getAllActivities(context: Context): List<Activity> = ActivityTaskManager.instance.manager.copyActivityStack()
