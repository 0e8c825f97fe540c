// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): a preload request for a vid.
package com.ss.ttvideoengine;

public class PreloaderVidItem {
    public final String vid;

    public PreloaderVidItem(String vid, String playAuthToken, Resolution resolution, long preloadSize, boolean isH265) {
        this.vid = vid;
    }
}
