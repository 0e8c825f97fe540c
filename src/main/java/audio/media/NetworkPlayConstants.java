package audio.media;

import org.jetbrains.annotations.NotNull;

/**
 * 网络播放常量
 */
public final class NetworkPlayConstants {

    /**
     * 网络可播状态的 key
     */
    @NotNull
    public static final String NETWORK_CAN_PLAY_KEY = "IS_NETWORK_CAN_PLAY";

}
