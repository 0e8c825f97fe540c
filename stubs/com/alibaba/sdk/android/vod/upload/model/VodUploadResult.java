// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload, not served): the result of one finished upload.
package com.alibaba.sdk.android.vod.upload.model;

public class VodUploadResult {
    private final String videoId;

    public VodUploadResult(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
