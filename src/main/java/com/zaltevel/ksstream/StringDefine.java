/*
 * Property names and values exchanged as strings. MediaMuxerElement.setProperty reads
 * NAME_FILE_LOCATION and NAME_FORMAT, and accepts MEDIA_FORMAT_MP4 or MEDIA_FORMAT_WEBM as the
 * format value.
 */
package com.zaltevel.ksstream;

public interface StringDefine {
    String NAME_FORMAT = "format";
    String NAME_CHANNELS = "channels";
    String NAME_SAMPLE_RATE = "samplerate";
    String NAME_FILE_LOCATION = "location";
    String NAME_DEVICE = "device";
    String NAME_ANDROID_CONTEXT = "androidcontext";
    String NAME_BUFFER_SIZE = "buffersize";
    String NAME_WIDTH = "width";
    String NAME_HEIGHT = "height";
    String NAME_FACING = "facing";
    String NAME_RECV_BUFFER_SIZE = "recvbuffersize";

    /**
     * Values for the NAME_FORMAT key.
     */
    String MEDIA_FORMAT_MP4 = "mp4";
    String MEDIA_FORMAT_PCM16Bit = "pcm16";
    String MEDIA_FORMAT_PCMFLOAT = "pcmfloat";
    String MEDIA_FORMAT_WEBM = "webm";
}
