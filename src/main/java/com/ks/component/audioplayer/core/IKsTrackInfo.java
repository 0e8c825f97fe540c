package com.ks.component.audioplayer.core;

/**
 * One track (audio, video, subtitle) of the media a player has open, as IKsPlayer.getTrackInfo
 * lists them.
 */
public interface IKsTrackInfo {
}
