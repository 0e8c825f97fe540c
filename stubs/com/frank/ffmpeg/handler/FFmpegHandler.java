// Stand-in for FFmpegAndroid's command runner (com.frank.ffmpeg, not served): no native ffmpeg here, so
// no command runs; each call reports failure (false / null), which the callers handle.
package com.frank.ffmpeg.handler;

import android.os.Handler;
import com.frank.ffmpeg.model.MediaBean;

public class FFmpegHandler {
    public FFmpegHandler(Handler handler) {
    }

    public boolean executeFFmpegCmdSynchronize(String[] commands) {
        return false;
    }

    public MediaBean executeFFprobeCmdSynchronize(String[] commands) {
        return null;
    }
}
