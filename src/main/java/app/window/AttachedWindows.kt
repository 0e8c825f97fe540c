package app.window

import android.app.Activity
import android.view.View

/**
 * A class for scanning attached windows that have the provided [Activity]  as the owning [Context].
 */
class AttachedWindows {

    companion object {
        /**
         * Shared reference to the public [AttachedWindows] class
         */
        val shared = AttachedWindows()
    }

    /**
     * Returns the [View] s of the windows attached to the [activity]'s window,
     * without the [activity]'s own window.
     */
    fun findChildViews(activity: Activity): List<View> {

        val parentDecorView = activity.window.decorView
        val parentWindowToken = parentDecorView.windowToken

        // Views and params are read as two separate lists and matched by index, so entry i of each
        // must describe the same window.
        val views = WindowManagerAccess.shared.getViews().toList()
        val params = WindowManagerAccess.shared.getWindowParams()

        // the parent activity
        val windowIndex = views.indexOfFirst { it == parentDecorView }
        // If the activity's decor view is not in the list, windowIndex is -1 and the token is
        // null.
        val parentApplicationToken = params.getOrNull(windowIndex)?.token

        val childViews = ArrayList<View>()
        params.forEachIndexed { index, param ->
            if (index != windowIndex && param.token.let {
                // A window counts as a child when its token is the activity window's token, null,
                // or the activity's own token, and it is not the activity's window.
                it == parentWindowToken || it == null || it == parentApplicationToken
            }) {
                childViews.add(views[index])
            }
        }
        return childViews

    }

    /**
     * Checks if
     * the [activity] has [View] s which are owned by a [Context] that is not the [activity].
     *
     * @return True if the [activity] has children [View] s owned by a [Context]
     * that is not the provided [activity]. False otherwise.
     */
    fun hasChildWindows(activity: Activity): Boolean {

        val parentDecorView = activity.window.decorView
        val parentWindowToken = parentDecorView.windowToken

        val views = WindowManagerAccess.shared.getViews().toList()
        val params = WindowManagerAccess.shared.getWindowParams()

        // the parent activity
        val windowIndex = views.indexOfFirst { it == parentDecorView }
        val parentApplicationToken = params.getOrNull(windowIndex)?.token

        // The activity's own window is not excluded here and always matches its own token.
        val tokens = params.map { it.token }.filter { it == parentWindowToken || it == null || it == parentApplicationToken }

        // So a count above 1 means at least one other window matches.
        return tokens.count() > 1;
    }

}
