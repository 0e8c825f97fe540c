package com.ks.component.audio.ijkplayer;

import android.app.Notification;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

/**
 * 通知栏颜色: reads the text colour of the system's default notification, so that
 * MediaNotificationManager can pick the light or the dark notification layout.
 */
public class NotificationUtils {
    private static final NotificationUtils INSTANCE = new NotificationUtils();
    private int notificationColor = Color.BLACK;

    public static NotificationUtils getInstance() {
        return INSTANCE;
    }

    /** 系统通知栏标题颜色 (black when it can't be read) */
    public int getNotificationColor(Context context) {
        try {
            RemoteViews remoteViews = new Notification.Builder(context).setContentTitle(" ").createContentView();
            View view = remoteViews.apply(context, new FrameLayout(context));
            TextView title = view.findViewById(android.R.id.title);
            if (title == null) {
                title = firstTextView(view);
            }
            if (title != null) {
                notificationColor = title.getCurrentTextColor();
            }
        } catch (RuntimeException e) {
            notificationColor = Color.BLACK;
        }
        return notificationColor;
    }

    /** 深色通知栏: the title colour read last is far from black */
    public boolean isDarkColor() {
        int r = Color.red(notificationColor), g = Color.green(notificationColor), b = Color.blue(notificationColor);
        return Math.sqrt(r * r + g * g + b * b) >= 180;
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
