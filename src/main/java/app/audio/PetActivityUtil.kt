/*
 * Keeps weak references to activities keyed by simple class name, so a newer instance of a class
 * replaces the older one. finishAll finishes the live entries but keeps them, and clearActivities
 * empties the map.
 */
package app.audio

import com.ks.belvabex.base.AbsActivity
import java.lang.ref.WeakReference

/**
 * @Desc:—Pet
 **/
object PetActivityUtil {

    private val activityMap = mutableMapOf<String, WeakReference<AbsActivity<*,*>>>()

    fun addActivity(activity: AbsActivity<*,*>?) {
        if (activity == null || activity.isFinishing) return
        activityMap[activity::class.java.simpleName] = WeakReference(activity)
    }

    fun removeActivity(activity: AbsActivity<*,*>?) {
        // Removes the entry only when it holds this exact instance, so an old instance that ends
        // late leaves its replacement registered.
        if (activity == null || activityMap.isEmpty() || activityMap[activity::class.java.simpleName]?.get() !== activity) return
        activityMap.remove(activity::class.java.simpleName)
    }

    fun finishAll() {
        if (activityMap.isEmpty()) return
        activityMap.values.forEach {
            val activity = it.get()
            if (activity != null && !activity.isFinishing) {
                activity.finish()
            }
        }
    }

    fun clearActivities() {
        activityMap.clear()
    }

}
