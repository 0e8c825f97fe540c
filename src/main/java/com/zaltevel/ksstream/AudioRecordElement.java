/*
 * Records PCM audio with AudioRecord on a worker thread and passes each chunk it reads to native
 * code through setAudioData, together with swigCPtr. Settings go in first through the setters or
 * setProperty. Then open() builds the recorder, start() launches the thread running doRecord,
 * stop() raises the shared mExit flag and joins the thread, and close() stops and releases the
 * recorder.
 */
package com.zaltevel.ksstream;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class AudioRecordElement extends BaseWrap {
    private static final String TAG = "ksstream";

    private AudioRecord mAudioRecord;
    private Thread mThread;
    /**
     * Atomic so that the flag written by stop() on the caller's thread is seen by the recording
     * loop on its own thread.
     */
    private AtomicBoolean mExit;
    private int mAudioSource = 0;
    private int mSampleRate = 44100;
    private int mChannels = 2;
    private int mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Zero means the platform minimum is used, since open() raises any value below that minimum.
     */
    private int mBufferSize = 0;

    private void doRecord() {
        Log.e(TAG, "doRecord begin");
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        // A direct buffer, which AudioRecord.read(ByteBuffer, int) needs, allocated once per run
        // and reused for every chunk.
        ByteBuffer buffer = ByteBuffer.allocateDirect(mBufferSize);
        mAudioRecord.startRecording();
        while (!mExit.get()) {
            ((Buffer) buffer).clear();
            // Negative results are error codes and end the loop; otherwise len is the byte count
            // handed to native code below.
            int len = mAudioRecord.read(buffer, mBufferSize);
            if (len < 0) {
                break;
            }
            ((Buffer) buffer).flip();
            setAudioData(swigCPtr, buffer, len);
        }
        // Runs on the recording thread after the loop ends, so when stop() returns from its join
        // the recorder has already stopped.
        mAudioRecord.stop();
        Log.e(TAG, "doRecord end");
    }

    /**
     * The recording thread is joined before release, so no read is still running on a released
     * recorder.
     */
    public void close() {
        if(mAudioRecord != null){
            stop();
            mAudioRecord.release();
            mAudioRecord = null;
        }
    }

    public static final native void setAudioData(long audioPipeNodeCPtr, ByteBuffer buffer, int len);

    public AudioRecordElement() {
        super(0, false);
        mExit = new AtomicBoolean(false);
    }

    public void setAudioFormat(int audioFormat) {
        mAudioFormat = audioFormat;
    }

    public void setAudioSource(int audioSource) {
        mAudioSource = audioSource;
    }

    public void setChannels(int channels) {
        mChannels = channels;
    }

    @Override
    public void onDeleteJNI(long cptr) {
        Log.e(TAG, "AudioRecordWrap onDeleteJNI");
    }

    public void open() {
        int channel = AudioFormat.CHANNEL_IN_MONO;
        // Only a count of exactly 2 selects stereo; any other value opens a mono recorder.
        if (2 == mChannels) {
            channel = AudioFormat.CHANNEL_IN_STEREO;
        }
        int minBufferSize = AudioRecord.getMinBufferSize(mSampleRate, channel, mAudioFormat);
        // Example: with a minimum of 3840 bytes, a recvbuffersize of 1024 becomes 3840, while 8192
        // stays 8192.
        if (mBufferSize < minBufferSize) {
            mBufferSize = minBufferSize;
        }
        Log.e(TAG, "AudioRecordElement.open mBufferSize " + mBufferSize + " minBufferSize " + minBufferSize);
        mAudioRecord = new AudioRecord(mAudioSource, mSampleRate, channel, mAudioFormat, mBufferSize);
    }

    public void setSampleRate(int sampleRate) {
        mSampleRate = sampleRate;
    }

    public void start() {
        if (mAudioRecord != null) {
            // Cleared first, because an earlier stop() left it true and the new loop would
            // otherwise exit at once.
            mExit.set(false);
            mThread = new Thread(()->{
                doRecord();
            });
            mThread.start();
        }
    }

    public void stop() {
        if (mThread != null) {
            Log.e(TAG, "stop begin");
            mExit.set(true);
            try {
                // Waits for the loop to notice the flag, which can take up to one blocking read.
                mThread.join();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mThread = null;
            Log.e(TAG, "stop end");
        }
    }

    public void setCPtr(long cptr){
        swigCPtr = cptr;
    }

    /**
     * Values take effect at the next open(). The "channels", "samplerate" and "recvbuffersize"
     * values go through Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    public void setProperty(String name, String value){
        if("format".equals(name)){
            if("pcm16".equals(value)) {
                setAudioFormat(AudioFormat.ENCODING_PCM_16BIT);
            } else if("pcmfloat".equals(value)) {
                setAudioFormat(AudioFormat.ENCODING_PCM_FLOAT);
            } else {
                // An unknown format name falls back to 16-bit PCM instead of keeping the format
                // set before.
                mAudioFormat = AudioFormat.ENCODING_PCM_16BIT;
                Log.e(TAG, "AudioRecordElement.setProperty unknown format " + value);
            }
        } else if("channels".equals(name)){
            setChannels(Integer.parseInt(value));
        } else if("samplerate".equals(name)){
            setSampleRate(Integer.parseInt(value));
        } else if("recvbuffersize".equals(name)){
            mBufferSize = Integer.parseInt(value);
        } else {
            Log.e(TAG, "AudioRecordElement.setProperty unknown name " + name);
        }
    }
}
