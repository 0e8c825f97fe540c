package com.ks.component.audioplayer.core;

import java.io.IOException;

/**
 * Reads go by absolute long position, not as a sequential stream.
 */
public interface IKsMediaDataSource {
    void close()
            throws IOException;

    int readAt(long paramLong, byte[] paramArrayOfByte, int paramInt1, int paramInt2)
            throws IOException;

    long getSize()
            throws IOException;
}
