package com.zaltevel.ksstream;

import java.nio.ByteBuffer;

/**
 * Receives each captured frame; the buffer is reused for the next frame.
 */
public interface IMediaCallback {
    void onData(ByteBuffer data, int len);
}
