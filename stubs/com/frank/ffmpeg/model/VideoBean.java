// Stand-in for FFmpegAndroid's probe result (com.frank.ffmpeg, not served): the video stream.
package com.frank.ffmpeg.model;

public class VideoBean {
    private String displayAspectRatio;

    public String getDisplayAspectRatio() {
        return displayAspectRatio;
    }
}
