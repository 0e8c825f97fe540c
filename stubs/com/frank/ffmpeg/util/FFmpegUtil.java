// Stand-in for FFmpegAndroid's command-line builder (com.frank.ffmpeg, not served); the app only creates it.
package com.frank.ffmpeg.util;

public class FFmpegUtil {
}
