/*
 * Creates players by constructing a KsMediaPlayerWrapper, passing a process-wide flag that
 * setUseSystemPlayer sets. The flag is read only when a player is created, so changing it affects
 * later players and not existing ones.
 */
package com.ks.component.audioplayer.player;

import android.content.Context;

import com.ks.component.audioplayer.core.IKsPlayer;

public class KsMediaPlayerFactory {
    private static boolean isUseSystemPlayer;

    public static IKsPlayer getMediaPlayer(Context context) {
        return getMediaPlayer(context, null);
    }

    public static boolean isUseSystemPlayer() {
        return isUseSystemPlayer;
    }

    public static void setUseSystemPlayer(boolean useSystemPlayer) {
        isUseSystemPlayer = useSystemPlayer;
    }


    /**
     * The single-argument overload comes here with a null userId.
     */
    public static IKsPlayer getMediaPlayer(Context context, String userId) {
        return new KsMediaPlayerWrapper(context, true, isUseSystemPlayer, userId);
    }
}
