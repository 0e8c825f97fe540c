// Stand-in for FFmpegAndroid's probe result (com.frank.ffmpeg, not served): the audio stream.
package com.frank.ffmpeg.model;

public class AudioBean {
    private int sampleRate;
    private int channels;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }
}
