// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): the engine's event callbacks, empty by default.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.Error;
import java.util.Map;

public abstract class VideoEngineSimpleCallback {
    public void onPlaybackStateChanged(TTVideoEngine engine, int playbackState) {
    }

    public void onLoadStateChanged(TTVideoEngine engine, int loadState) {
    }

    public void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
    }

    public void onBufferingUpdate(TTVideoEngine engine, int percent) {
    }

    public void onPrepare(TTVideoEngine engine) {
    }

    public void onPrepared(TTVideoEngine engine) {
    }

    public void onRenderStart(TTVideoEngine engine) {
    }

    public void onStreamChanged(TTVideoEngine engine, int type) {
    }

    public void onCompletion(TTVideoEngine engine) {
    }

    public void onError(Error error) {
    }

    public void onVideoStatusException(int status) {
    }

    public void onABRPredictBitrate(int mediaType, int bitrate) {
    }

    public void onSARChanged(int num, int den) {
    }

    public void onBufferStart(int reason, int afterFirstFrame, int action) {
    }

    public void onBufferEnd(int code) {
    }

    public void onVideoURLRouteFailed(Error error, String url) {
    }

    public void onFrameDraw(int frameCount, Map map) {
    }

    public void onVideoStreamBitrateChanged(Resolution resolution, int bitrate) {
    }
}
