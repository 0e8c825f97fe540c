// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): a track made from a stream's metadata.
package tv.danmaku.ijk.media.player.misc;

import tv.danmaku.ijk.media.player.IjkMediaMeta;

public class IjkTrackInfo implements ITrackInfo {
    private final IjkMediaMeta.IjkStreamMeta streamMeta;
    private int trackType = MEDIA_TRACK_TYPE_UNKNOWN;

    public IjkTrackInfo(IjkMediaMeta.IjkStreamMeta streamMeta) {
        this.streamMeta = streamMeta;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    @Override
    public int getTrackType() {
        return trackType;
    }
}
