/*
 * The contract for a media byte source that offers positional reads, a size query and close. Each
 * of these may throw IOException.
 */
package com.ks.component.audioplayer.core;

import java.io.IOException;

public interface IKsMediaDataSource {
    void close()
            throws IOException;

    int readAt(long position, byte[] buffer, int offset, int size)
            throws IOException;

    long getSize()
            throws IOException;
}
