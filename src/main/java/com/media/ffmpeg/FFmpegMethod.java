/*
 * Builds ffmpeg and ffprobe command lines as strings, splits them into argument arrays and runs
 * each one synchronously through an FFmpegHandler, which returns a boolean for commands and a
 * MediaBean for probes. setOnMethodListener must be called before any command method, because it
 * is the only place the handler is created. That handler is given mHandler, so progress messages
 * with code 1002 reach the listener's onProgress on the main thread. readAfterVideoApp probes a
 * video, converts its audio to 16 kHz mono if needed and then dubs clips over it through
 * replaceAudio. Paths must not contain the separator a command is split on.
 */
package com.media.ffmpeg;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.model.AudioBean;
import com.frank.ffmpeg.model.MediaBean;
import com.frank.ffmpeg.util.FFmpegUtil;

import java.io.File;
import java.util.Locale;

public class FFmpegMethod {

    /**
     * Message code matched in mHandler; arg1 of such a message is the progress value passed to
     * onProgress.
     */
    private static final int MSG_PROGRESS_DURATION = 1002;
    private String TAG = "FFmpegMethod";
    /**
     * Stays null until setOnMethodListener runs, so any command method called earlier throws
     * NullPointerException.
     */
    private FFmpegHandler ffmpegHandler;
    private FFmpegUtil ffmpegUtil;

    OnMethodListener mOnMethodListener;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS_DURATION:
                    int progress = msg.arg1;
                    // msg.arg1 carries the progress value. A null listener here would throw.
                    mOnMethodListener.onProgress(progress);
                    break;
            }

        }
    };

    /**
     * @param inputPath   输入文件
     * @param startTime   开始时间，单位ms
     * @param duration    时长，单位ms
     * @param outFilePath 输出文件
     */
    public boolean cutAudio(String inputPath, long startTime, long duration, String outFilePath) {
        // mp3截取指定时间段
        String formatStart = String.format(Locale.US, "ffmpeg -i %s -acodec copy -ss %f -t %f -y %s", inputPath, (float) (startTime * 1.0 / 1000), (float) (duration * 1.0 / 1000), outFilePath);
        // The command above turns milliseconds into seconds under Locale.US, so the decimal
        // separator is always a dot: startTime 1500 and duration 2000 give -ss 1.500000 -t
        // 2.000000. The audio stream is copied without re-encoding, and -y overwrites outFilePath.
        String[] commands = formatStart.split(" ");
        boolean result = ffmpegHandler.executeFFmpegCmdSynchronize(commands);
        return result;
    }



    public boolean changeMP3(String mp3Path, String outPath, int sampleRate, int channel) {
        // Re-encodes to MP3 at the given sample rate and channel count, with variable-bitrate
        // quality 2.
        String cmd = String.format("ffmpeg -i %s -c:a mp3 -ar %d -ac %d -q:a 2 -y %s", mp3Path, sampleRate, channel, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean changeMP4Audio(String mp4Path, String outPath, int sampleRate, int channel) {
        // Copies the video stream unchanged and re-encodes only the audio to AAC at the given rate
        // and channel count.
        String cmd = String.format("ffmpeg -i %s -c:v copy -c:a aac -ar %d -ac %d -q:a 2 -y %s", mp4Path, sampleRate, channel, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean compressVideo(String inputPath, int threads, boolean landscape, String outPath) {
        // The output size is fixed by orientation alone and does not depend on the source
        // dimensions.
        String size = landscape ? "1280x720" : "720x1280";
        // H.264 baseline at about 1200k, capped at 1500k; at 25 fps a keyframe every 50 frames
        // means one every two seconds. Audio becomes stereo AAC at 44.1 kHz and 128 kbps.
        String cmd = String.format("ffmpeg -i %s -threads %d -vcodec libx264 -b:v 1200k -bufsize 1200k -maxrate 1500k -profile:v baseline -level 3.0 -preset superfast -g 50 -r 25 -s %s -qmin 25 -qmax 30 -acodec aac -ar 44100 -ac 2 -ab 128000 -write_tmcd 0 -y %s",
                inputPath, threads, size, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean compressVideo1(String inputPath, int threads, boolean landscape, int width, int height, String outPath) {
        // 宽高必须为偶数
        if (width % 2 == 1) {
            return false;
        }
        if (height % 2 == 1) {
            return false;
        }
        // Width and height are swapped for portrait, so callers pass landscape dimensions: width
        // 1280, height 720 and landscape false give scale=720:1280.
        String scale = landscape ? String.format((Locale) null, "%d:%d", width, height)
                : String.format((Locale) null, "%d:%d", height, width);
        // Quality comes from CRF 30 instead of a bitrate; at 20 fps, a GOP of 60 puts a keyframe
        // every three seconds.
        String cmd = String.format("ffmpeg -i %s -threads %d -c:v libx264 -profile:v baseline -level 3.0 -preset superfast -g 60 -crf 30 -r 20 -c:a aac -ar 44100 -b:a 40k -vf scale=%s -y %s",
                inputPath, threads, scale, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }


    public boolean deleteMedia(String path) {
        File file = new File(path);
        // Only an existing regular file is deleted; a directory or a missing path returns false.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    public String getVersion() {
        return "1.6.1.5";
    }

    /*视频合成 mux*/
    public boolean muxAudioAndVideo(String videoPath, String audioPath, String outPath) {
        // The first video stream of the first input and the first audio stream of the second are
        // both copied into outPath.
        String cmd = String.format("ffmpeg -i %s -i %s -c:v copy -c:a copy -strict experimental -map 0:v:0 -map 1:a:0 -y %s", videoPath, audioPath, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean getMP4Audio(String inputPath, String outPath) {
        // -vn drops the video, leaving stereo 44.1 kHz MP3 audio.
        String cmd = String.format("ffmpeg -i %s -vn -acodec mp3 -ar 44100 -ac 2 -ab 128000 -y %s", inputPath, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    /**
     * 将pcm转换成mp3
     */
    public boolean convertPcmToMp3(String pcmPath, int sampleRate, int channel, String mp3Path) {
        // Raw PCM has no header, so its format, rate and channel count must come before -i.
        String cmd = String.format("ffmpeg -f s16le -ar %d -ac %d -i %s -acodec mp3 -q:a 2 -y %s", sampleRate, channel, pcmPath, mp3Path);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    /**
     * 将wav 转mp3
     *
     * @param wavPath 原声路径
     * @param mp3Path mp3转换后的文件路径
     */

    public boolean convertWavToMp3(String wavPath, String mp3Path) {
        String cmd = String.format("ffmpeg -i %s -acodec mp3 -q:a 2 -y %s", wavPath, mp3Path);

        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    /**
     * 将pcm 转成 wav
     */
    public boolean convertPcmToWav(String pcmPath, int sampleRate, int channelCount, String mp3Path) {
        // Whatever the parameter name says, the samples are written as 16-bit little-endian PCM in
        // the container that the output path's extension selects.
        String formatStart = String.format("ffmpeg -f s16le -ar %d -ac %d -i %s -acodec pcm_s16le -y %s", sampleRate, channelCount, pcmPath, mp3Path);
        String[] commands = formatStart.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean mediaIsExist(String filePath) {
        try {
            // A null path makes the File constructor throw NullPointerException, which the catch
            // turns into false.
            boolean isExist = new File(filePath).exists();
            if (!isExist) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean mixShengLvQiMeng(String shenglvPath, String qimengPath, int sampleRate, int chanelCount, String outPath, int outSampleRate, int outChannelCount) {
        // The s16le, rate and channel options come before the first -i, so they apply only to
        // qimengPath, which is input 0; shenglvPath is read as a normal file. The two are mixed
        // and encoded to MP3 at the output rate and channel count.
        String cmd = String.format("ffmpeg -f s16le -ar %d -ac %d -i %s -i %s -filter_complex [0:a][1:a]amix=inputs=2[a] -map [a] -c:a mp3 -ar %d -ac %d -q:a 2 -y %s", sampleRate, chanelCount, qimengPath, shenglvPath, outSampleRate, outChannelCount, outPath);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }


    /**
     * 合并两个mp3
     */
    public boolean concatAudio(String mp3Path, String mp3NewPath, String outPath) {
        // The concat protocol joins the two files as one input, which is then re-encoded; the '|'
        // holds no space, so it stays inside a single argument.
        String cmd = String.format("ffmpeg -i concat:%s|%s -acodec mp3 -ar 44100 -ac 2 -ab 128000 -y %s", mp3Path, mp3NewPath, outPath);

        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }


    public void setOnMethodListener(OnMethodListener onMethodListener) {
        this.mOnMethodListener = onMethodListener;
        // Each call replaces the handler and helper, so it can also rebind them to a new listener.
        ffmpegHandler = new FFmpegHandler(mHandler);
        ffmpegUtil = new FFmpegUtil();
    }


    public boolean readAfterVideoApp(String sourcePath, String[] audioPathArray, String outPath, long[] startTimeArray, long[] durationArray, long audioCount, String tempDir) {

        boolean result;
        // A failed probe gives null, which ends the whole operation with false.
        MediaBean mediaInfo = getMediaInfo(sourcePath);
        if (mediaInfo == null) {
            return false;
        }

        AudioBean audioBean = mediaInfo.getAudioBean();
        if (audioBean == null) {
            return false;
        }

        int sampleRate = audioBean.getSampleRate();
        int channels = audioBean.getChannels();
        // Source audio that is already 16 kHz mono matches what replaceAudio writes, so
        // transcoding is skipped.
        if (sampleRate == 16000 && channels == 1) {
            result = replaceAudio(sourcePath, audioPathArray, outPath, startTimeArray, durationArray, audioCount);
        } else {
            // The name is plain concatenation, so tempDir must end with a separator: "/cache/"
            // gives "/cache/Tmp.mp4".
            String tempFile = tempDir + "Tmp" + ".mp4";
            if (!changeMP4Audio(sourcePath, tempFile, 16000, 1)) {
                return false;
            }

            result = replaceAudio(tempFile, audioPathArray, outPath, startTimeArray, durationArray, audioCount);
            // The temp file is deleted whether replaceAudio succeeded or not.
            deleteMedia(tempFile);
        }
        return result;
    }

    public boolean replaceAudio(String video, String[] audios, String target, long[] delays, long[] durations, long audioCount) {
        // Allows 1 to 10 clips; audios and delays need at least audioCount entries, or indexing
        // throws ArrayIndexOutOfBoundsException.
        if (audioCount <= 0 || audioCount > 10) {
            return false;
        }

        String cmd = "";
        String inputs = null;
        String filterComplex = null;
        String amixs = null;
        String loudnormWeights = null;

        // Input 0 is the video, so clip i is input i + 1.
        for (int i = 0; i < audioCount; i++) {
            /*输入的所有音频流*/
            String audio = String.format("-i&%s", audios[i]);
            if (i == 0) {
                inputs = audio;
            } else {
                inputs = inputs + "&" + audio;
            }

            // Delays both channels of clip i by delays[i] milliseconds into [t(i+1)], then mixes
            // it with the source audio using weights '0 1', which weight the source 0 and the clip
            // 1, into [a(i+1)].
            String item = String.format("[%d:a]adelay=%d|%d[t%d]," +
                            "[0:a][t%d]amix=inputs=2:weights='0 1'[a%d]",
                    i + 1, delays[i], delays[i], i + 1, i + 1, i + 1);

            if (i == 0) {
                filterComplex = item;
            } else {
                filterComplex = filterComplex + ";" + item;
            }

            if (i == 0) {
                /*标记滤镜流*/
                amixs = String.format("[0:a][a%d]", i + 1);
            } else {
                amixs = amixs + String.format("[a%d]", i + 1);
            }


            if (i == 0) {
                // Builds a pan expression that sums channel 0 and one channel per clip: two clips
                // give c0=c0+c1+c2.
                loudnormWeights = String.format("c0=c0+c%d", i + 1);
            } else {
                loudnormWeights = loudnormWeights + String.format("+c%d", i + 1);
            }
        }

        // Arguments are joined with '&' and split on '&' because the filter graph holds a space in
        // weights='0 1'. With two clips and delays 1000 and 5000, [0:a][a1][a2] are merged into a
        // 3-channel [b], which pan folds back to mono. The video is copied and the audio written
        // as 16 kHz mono AAC at 16 kbps.
        cmd = String.format("ffmpeg&-y&-hide_banner&-i&%s&%s&-filter_complex&%s;%samerge=inputs=%d[b],[b]pan=mono|%s&-c:v&copy&-c:a&aac&-ar&16000&-ac&1&-ab&16000&%s", video, inputs, filterComplex, amixs, audioCount + 1, loudnormWeights, target);

        String[] commands = cmd.split("&");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    /**
     * Space-split variant: the source audio and every delayed clip go through one amix, and
     * loudnorm then normalizes the result to I=-23, LRA=6 and a true peak of -1.
     */
    public boolean replaceAudio1(String video, String[] audios, String target, long[] delays, long[] durations, long audioCount) {
        if (audioCount <= 0 || audioCount > 10) {
            return false;
        }

        String cmd = "";
        String inputs = null;
        String filterComplex = null;
        String amixs = null;

        for (int i = 0; i < audioCount; i++) {
            /*输入的所有音频流*/
            String audio = String.format("-i %s", audios[i]);
            if (i == 0) {
                inputs = audio;
            } else {
                inputs = inputs + " " + audio;
            }

            String item = String.format("[%d:a]adelay=%d|%d[b%d]",
                    i + 1, delays[i], delays[i], i + 1);

            if (i == 0) {
                filterComplex = item;
            } else {
                filterComplex = filterComplex + "," + item;
            }

            if (i == 0) {
                /*标记滤镜流*/
                amixs = String.format("[0:a][b%d]", i+1);
            } else {
                amixs = amixs + String.format("[b%d]", i+1);
            }
        }

        // With two clips, amix=inputs=3 mixes [0:a][b1][b2]; only the video of input 0 and [out1]
        // are mapped.
        cmd = String.format("ffmpeg -y -hide_banner -i %s %s -filter_complex %s;%samix=inputs=%d[out],[out]loudnorm=I=-23:LRA=6:tp=-1[out1] -map 0:v -map [out1] -c:v copy -c:a aac -ar 16000 -ac 1 -ab 16000 %s",
                video, inputs, filterComplex, amixs, audioCount + 1, target);

        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }

    public boolean replaceAudio_Discard(String video, String[] audios, String target, long[] delays, long[] durations, long audioCount, long volumeDB) {
        if (audioCount <= 0 || audioCount > 10) {
            return false;
        }

        String cmd;
        String inputs = null;
        String filterComplex = null;
        String orderFilterComplex = null;
        String amixs = null;

        for (int i = 0; i < audioCount; i++) {
            /*输入的所有音频流*/
            String audio = String.format("-i %s", audios[i]);
            if (i == 0) {
                inputs = audio;
            } else {
                inputs = inputs + " " + audio;
            }
            long start = delays[i];
            // The window ends one millisecond after the clip's duration: start 1500 and duration
            // 2000 give end 3501.
            long end = start + durations[i] + 1;

            long s1 = start / 1000;
            // The value is split into whole seconds and milliseconds for the filter: 1500 becomes
            // 1 and 500, and %03d prints 1.500; 5 ms pads to .005.
            long s2 = start % 1000;

            long e1 = end / 1000;
            long e2 = end % 1000;
            /*原声在每段配音区间内静音*/
            if (i == 0) {
                // The volume filters are chained [0:a] to [a0] to [a1] and onward, each one muting
                // the source inside one clip's window, so the last label carries every window
                // muted.
                orderFilterComplex = String.format("[0:a]volume=enable='between(t,%d.%03d,%d.%03d)':volume=0[a%d]", s1, s2, e1, e2, i);
            } else {
                orderFilterComplex = orderFilterComplex + "," + String.format("[a%d]volume=enable='between(t,%d.%03d,%d.%03d)':volume=0[a%d]", i - 1, s1, s2, e1, e2, i);
            }

            /*标记滤镜音*/
            String item = String.format("[%d:a]adelay=%d|%d[b%d]",
                    i + 1, delays[i], delays[i], i + 1);

            if (i == 0) {
                filterComplex = item;
            } else {
                filterComplex = filterComplex + ";" + item;
            }

            if (i == 0) {
                /*标记滤镜流*/
                amixs = String.format("[a%d][b%d]", audioCount - 1, i + 1);
            } else {
                amixs = amixs + String.format("[b%d]", i + 1);
            }
        }
        // volumeDB is a gain in decibels on the final mix: 3 gives volume=3dB. -shortest ends the
        // output with the shortest stream.
        cmd = String.format("ffmpeg -y -i %s %s -filter_complex %s;%s;%samix=inputs=%d[out],[out]volume=%ddB[out1] -map 0:v -map [out1] -c:v copy -c:a aac -ar 16000 -ac 1 -ab 16000 -shortest %s",
                video, inputs, orderFilterComplex, filterComplex, amixs, audioCount + 1,volumeDB, target);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFmpegCmdSynchronize(commands);
    }


    public MediaBean getMediaInfo(String path) {
        // readAfterVideoApp reads the sample rate and channel count from the returned MediaBean.
        String cmd = String.format(Locale.getDefault(), "ffprobe -i %s -show_streams -show_format -print_format json", path);
        String[] commands = cmd.split(" ");
        return ffmpegHandler.executeFFprobeCmdSynchronize(commands);
    }
}
