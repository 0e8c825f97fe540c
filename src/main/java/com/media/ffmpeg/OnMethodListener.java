/*
 * Callback that FFmpegMethod calls on the main thread with progress values.
 */
package com.media.ffmpeg;

public interface OnMethodListener {


    void onProgress(int progress);
}
