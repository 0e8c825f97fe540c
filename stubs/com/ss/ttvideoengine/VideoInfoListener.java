// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): told when a vid's video info is fetched.
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.model.VideoModel;

public interface VideoInfoListener {
    boolean onFetchedVideoInfo(VideoModel videoModel);
}
