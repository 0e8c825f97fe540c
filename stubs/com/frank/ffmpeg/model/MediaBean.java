// Stand-in for FFmpegAndroid's probe result (com.frank.ffmpeg, not served): a media file's streams.
package com.frank.ffmpeg.model;

public class MediaBean {
    private long duration;
    private AudioBean audioBean;
    private VideoBean videoBean;

    public long getDuration() {
        return duration;
    }

    public AudioBean getAudioBean() {
        return audioBean;
    }

    public VideoBean getVideoBean() {
        return videoBean;
    }
}
