/*
 * Drives an Android MediaMuxer from string and JSON input. Callers set the file location and
 * container format with setProperty, then call open, addTrack for each track, start, writeSample
 * for each encoded sample, stop and close. open reads mFilePath and mOutputFormat, and each later
 * step does nothing while mMediaMuxer is null. Track formats and sample info arrive as JSON and
 * are rebuilt with Gson into MediaFormat and MediaCodec.BufferInfo. Failures are caught and
 * logged, and addTrack and writeSample report them by returning -1.
 */
package com.zaltevel.ksstream;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;

public class MediaMuxerElement extends BaseWrap {
    private static final String TAG = "MediaMuxerElementJ";

    /**
     * Type tags for MyMediaFormatInfo.type; each selects which MediaFormat setter addTrack uses
     * for an entry.
     */
    public static final int EString = 1;
    public static final int EBinary = 2;
    public static final int EInt32 = 3;
    public static final int EInt64 = 4;
    public static final int EFloat = 5;
    private MediaMuxer mMediaMuxer;
    private Gson mGson = new Gson();
    /**
     * The default of 0 matches MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4, so MP4 is used if no
     * format property is set.
     */
    private int mOutputFormat = 0;
    private String mFilePath;

    /**
     * One format key: name is the MediaFormat key, type is one of the E constants, and value is
     * the text form of the value, in Base64 for EBinary.
     */
    static public class MyMediaFormatInfo {
        public String name;
        public int type;
        public String value;
    }

    static public class MyMediaFormat {
        public ArrayList<MyMediaFormatInfo> mediaFormat;
    }

    public MediaMuxerElement() {
        super(0, false);
        Log.e(TAG, "MediaMuxerElement ");
    }

    /**
     * Returns the track index from MediaMuxer.addTrack, or -1 when the muxer is not open or
     * parsing throws. For example, {"mediaFormat":[{"name":"width","type":3,"value":"1280"}]} sets
     * the integer key width to 1280. MediaMuxer accepts tracks only before start.
     */
    public int addTrack(String myMediaFormat) {
        int result = -1;
        try {
            do {
                if (null != mMediaMuxer) {
                    MediaFormat mediaFormat = new MediaFormat();
                    MyMediaFormat mu = mGson.fromJson(myMediaFormat, MyMediaFormat.class);
                    Iterator<MyMediaFormatInfo> iterator = mu.mediaFormat.iterator();
                    while (iterator.hasNext()) {
                        MyMediaFormatInfo info = iterator.next();
                        if (EInt32 == info.type) {
                            mediaFormat.setInteger(info.name, Integer.parseInt(info.value));
                        } else if (EString == info.type) {
                            mediaFormat.setString(info.name, info.value);
                        } else if (EBinary == info.type) {
                            // EBinary values are Base64 without line wrapping; they are decoded
                            // and wrapped into a ByteBuffer.
                            byte[] bytes = Base64.decode(info.value, Base64.NO_WRAP);
                            mediaFormat.setByteBuffer(info.name, ByteBuffer.wrap(bytes));
                        } else if (EInt64 == info.type) {
                            mediaFormat.setLong(info.name, Long.parseLong(info.value));
                        } else if (EFloat == info.type) {
                            mediaFormat.setFloat(info.name, Float.parseFloat(info.value));
                        } else {
                            // An unknown type tag is skipped, so the track is still added without
                            // that key.
                            Log.e(TAG, "MediaMuxerElement addTrack type:" + info.type + " failed");
                        }
                    }
                    result = mMediaMuxer.addTrack(mediaFormat);
                    Log.e(TAG, "trackIdx:" + result + " format:" + mediaFormat.toString());
                    break;
                }
                Log.e(TAG, "MediaMuxerElement addTrack null == mMediaMuxer failed");
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void close() {
        try {
            if (null != mMediaMuxer) {
                mMediaMuxer.release();
                mMediaMuxer = null;
                Log.e(TAG, "close");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeleteJNI(long swigCPtr) {
        Log.e(TAG, "MediaMuxerElement onDeleteJNI");
    }

    /**
     * Needs mFilePath set first. If creation fails, mMediaMuxer stays null and later calls return
     * without effect.
     */
    public boolean open() {
        boolean result = false;
        try {
            mMediaMuxer = new MediaMuxer(mFilePath, mOutputFormat);
            result = true;
            Log.e(TAG, "open");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setCPtr(long cPtr) {
        swigCPtr = cPtr;
        Log.e(TAG, "setCPtr " + swigCPtr);
    }

    /**
     * Only the location and format keys are recognized, and an unknown format value leaves
     * mOutputFormat unchanged. Both must be set before open to take effect.
     */
    public void setProperty(String name, String value) {
        try {
            do {
                if (StringDefine.NAME_FILE_LOCATION.equals(name)) {
                    mFilePath = value;
                    break;
                }
                if (StringDefine.NAME_FORMAT.equals(name)) {
                    if (StringDefine.MEDIA_FORMAT_MP4.equals(value)) {
                        mOutputFormat = MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4;
                    } else if (StringDefine.MEDIA_FORMAT_WEBM.equals(value)) {
                        mOutputFormat = MediaMuxer.OutputFormat.MUXER_OUTPUT_WEBM;
                    } else {
                        Log.e(TAG, "MediaMuxerElement setProperty unknown format:" + value + " failed");
                    }
                    break;
                }
                Log.e(TAG, "MediaMuxerElement setProperty name:" + name + " value:" + value + " failed");
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        try {
            if (null != mMediaMuxer) {
                mMediaMuxer.start();
                Log.e(TAG, "start");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        try {
            if (null != mMediaMuxer) {
                mMediaMuxer.stop();
                Log.e(TAG, "stop");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses bufferInfo JSON into a MediaCodec.BufferInfo by its field names. For example,
     * {"offset":0,"size":1024,"presentationTimeUs":33333,"flags":1} limits the buffer to its first
     * 1024 bytes before writing. Returns 0 on success and -1 otherwise.
     */
    public int writeSample(int trackIdx, ByteBuffer buffer, String bufferInfo) {
        int result = -1;
        try {
            do {
                if (null != mMediaMuxer) {
                    MediaCodec.BufferInfo info = mGson.fromJson(bufferInfo, MediaCodec.BufferInfo.class);
                    ((Buffer) buffer).position(0);
                    ((Buffer) buffer).limit(info.size);
                    mMediaMuxer.writeSampleData(trackIdx, buffer, info);
                    result = 0;
                    break;
                }
                Log.e(TAG, "MediaMuxerElement writeSample null == mMediaMuxer failed");
            } while (false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
