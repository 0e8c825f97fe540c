// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): what a player says about itself.
package tv.danmaku.ijk.media.player;

public class MediaInfo {
    public String mMediaPlayerName;
}
