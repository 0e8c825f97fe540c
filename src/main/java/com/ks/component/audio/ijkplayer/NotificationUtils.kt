/*
 * Reads the text color of the platform notification title style and judges whether it is dark,
 * through one lazily created shared instance. The color is cached on the instance. isDarkColor
 * uses whatever getNotificationColor last stored, which is black until then, so
 * getNotificationColor should run first with a real context.
 */
package com.ks.component.audio.ijkplayer

import android.content.Context
import android.graphics.Color

/**
 * 读取系统通知栏标题的文字颜色，用来判断通知栏的文字是深色（浅色通知栏）还是浅色（深色通知栏）。
 * getNotificationColor 之前按深色文字算。
 */
class NotificationUtils private constructor() {

    private var notificationColor = Color.BLACK

    fun getNotificationColor(context: Context?): Int {
        context ?: return notificationColor
        val a = context.obtainStyledAttributes(
            android.R.style.TextAppearance_Material_Notification_Title, intArrayOf(android.R.attr.textColor)
        )
        // If the style has no color for this attribute, the cached value stays.
        notificationColor = a.getColor(0, notificationColor)
        a.recycle()
        return notificationColor
    }

    fun isDarkColor(): Boolean {
        val color = notificationColor
        // Weighted luminance runs from 0 to 1. White (255,255,255) gives 1.0 and is not dark. Pure
        // red (255,0,0) gives 0.299 and is dark.
        val luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255
        return luminance < 0.5
    }

    companion object {
        private val shared by lazy { NotificationUtils() }

        @JvmStatic
        fun getInstance(): NotificationUtils = shared
    }
}
