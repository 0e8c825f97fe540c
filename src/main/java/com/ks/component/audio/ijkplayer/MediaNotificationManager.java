/*
 * Picks a light or dark notification helper and stores it in the static notificationHelper field,
 * based on the color check NotificationUtils performs. A lazily created singleton exposes both
 * init calls.
 */
package com.ks.component.audio.ijkplayer;

import android.content.Context;

/**
 * 通知栏的UI的管理都在这里
 */
public class MediaNotificationManager {
    public static INotificationHelper notificationHelper;
    private static volatile MediaNotificationManager singletonLazy;

    private MediaNotificationManager() {
    }

    public static MediaNotificationManager getInstance() {
        if (singletonLazy == null) {
            synchronized (MediaNotificationManager.class) {
                if (singletonLazy == null) {
                    singletonLazy = new MediaNotificationManager();
                }
            }
        }
        return singletonLazy;
    }

    /**
     * @Despciption: 选择通知栏显示类型
     **/
    public void initNotificationColor() {
        if (!NotificationUtils.getInstance().isDarkColor()) {
            notificationHelper = new LightNotificationHelper();
        } else {
            notificationHelper = new DarkNotificationHelper();
        }
    }

    /**
     * @Despciption: 进行通知栏view初始化
     **/
    public void initNotificationView(Context context) {
        // This runs before initNotificationColor so that the isDarkColor check there sees the
        // color read from this context.
        NotificationUtils.getInstance().getNotificationColor(context);
        initNotificationColor();
    }

}
