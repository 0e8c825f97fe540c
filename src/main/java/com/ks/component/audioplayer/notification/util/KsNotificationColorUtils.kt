package com.ks.component.audioplayer.notification.util

import android.content.Context
import android.graphics.Color
import android.widget.RemoteViews

/**
 * Picks the notification text colours for a dark or a light notification bar.
 */
object KsNotificationColorUtils {

    private var isDark = false

    fun setIsDark(dark: Boolean) {
        isDark = dark
    }

    /**
     * True when the system's notification title text is light, i.e. the bar behind it is dark.
     */
    fun isDarkNotificationBar(context: Context?): Boolean {
        context ?: return false
        val a = context.obtainStyledAttributes(
            android.R.style.TextAppearance_Material_Notification_Title, intArrayOf(android.R.attr.textColor)
        )
        val color = a.getColor(0, Color.BLACK)
        a.recycle()
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance > 0.5
    }

    fun setTitleTextColor(context: Context?, remoteViews: RemoteViews?, viewId: Int) {
        if (viewId == 0) return
        remoteViews?.setTextColor(viewId, if (isDark) Color.WHITE else Color.parseColor("#DE000000"))
    }

    fun setContentTextColor(context: Context?, remoteViews: RemoteViews?, viewId: Int) {
        if (viewId == 0) return
        remoteViews?.setTextColor(viewId, if (isDark) Color.parseColor("#B3FFFFFF") else Color.parseColor("#8A000000"))
    }
}
