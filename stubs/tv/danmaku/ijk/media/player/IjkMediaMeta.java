// Stand-in for ijkplayer (tv.danmaku.ijk.media.player, not served): a media file's stream list, read from the player's meta Bundle.
package tv.danmaku.ijk.media.player;

import android.os.Bundle;
import java.util.ArrayList;

public class IjkMediaMeta {
    public static final String IJKM_KEY_STREAMS = "streams";
    public static final String IJKM_KEY_TYPE = "type";
    public static final String IJKM_VAL_TYPE__VIDEO = "video";
    public static final String IJKM_VAL_TYPE__AUDIO = "audio";
    public static final String IJKM_VAL_TYPE__TIMEDTEXT = "timedtext";

    public ArrayList<IjkStreamMeta> mStreams = new ArrayList<>();

    public static IjkMediaMeta parse(Bundle mediaMeta) {
        if (mediaMeta == null) return null;
        IjkMediaMeta meta = new IjkMediaMeta();
        // This stub reads only each stream's type, unlike ijkplayer's parse, which also fills the
        // format, duration, bit rate and each stream's codec, size and rate fields.
        ArrayList<Bundle> streams = mediaMeta.getParcelableArrayList(IJKM_KEY_STREAMS);
        if (streams != null) {
            for (Bundle stream : streams) {
                IjkStreamMeta streamMeta = new IjkStreamMeta();
                streamMeta.mType = stream.getString(IJKM_KEY_TYPE);
                meta.mStreams.add(streamMeta);
            }
        }
        return meta;
    }

    public static class IjkStreamMeta {
        public String mType;
    }
}
