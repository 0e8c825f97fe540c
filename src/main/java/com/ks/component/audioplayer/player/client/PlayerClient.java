package com.ks.component.audioplayer.player.client;

/**
 * 播放器的客户端.
 */

public final class PlayerClient {
}
