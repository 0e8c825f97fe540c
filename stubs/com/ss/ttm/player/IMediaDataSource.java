// Stand-in for TTSDK's custom media source (com.ss.ttm.player, not served): random access to the bytes of
// a media the engine reads itself (e.g. an asset).
package com.ss.ttm.player;

public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size);

    long getSize();

    void close();
}
