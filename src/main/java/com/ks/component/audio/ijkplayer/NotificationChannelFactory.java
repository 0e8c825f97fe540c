/*
 * A static factory that builds an Android NotificationChannel from an id, a display name and an
 * importance level.
 */
package com.ks.component.audio.ijkplayer;

import android.app.NotificationChannel;

/**
 * 创建NotificationChannel
 */
public final class NotificationChannelFactory {
    public static NotificationChannel createChannel(String id, CharSequence name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
