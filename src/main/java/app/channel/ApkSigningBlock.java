/*
 * Finds the APK signing block in three steps: locate the ZIP end-of-central-directory record, read
 * the central directory offset from it, then check the 24-byte footer just before that offset for
 * the block's size and magic. readIdValues then splits the returned block into its id-keyed
 * entries. Any malformed or out-of-range value raises ChannelException.
 */
package app.channel;

import android.util.Pair;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK signing block (the block just before the ZIP central directory, ending with the
 * magic "APK Sig Block 42") and its ID-value pairs, per the APK signature scheme v2 layout.
 */
final class ApkSigningBlock {
    private static final int EOCD_SIG = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private ApkSigningBlock() {
    }

    /** The signing block (little-endian) and its offset in the file. */
    static Pair<ByteBuffer, Long> readSigningBlock(FileChannel channel) throws IOException, ChannelException {
        long cdOffset = centralDirectoryOffset(channel);
        // The footer (24 bytes) and the leading size field (8 bytes) need 32 bytes before the
        // central directory.
        if (cdOffset < 32) {
            throw new ChannelException("no APK signing block: central directory at " + cdOffset);
        }
        ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(footer, cdOffset - 24);
        footer.flip();
        long sizeInFooter = footer.getLong(0);
        if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
            throw new ChannelException("no APK signing block before the central directory");
        }
        // The stored size excludes the leading 8-byte size field, so the whole block is size + 8
        // bytes; the cap keeps that sum a valid int.
        if (sizeInFooter < 24 || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new ChannelException("APK signing block size out of range: " + sizeInFooter);
        }
        // E.g. a central directory at 4096 and a size of 1000 put the block at 4096 - 1008 = 3088.
        long blockOffset = cdOffset - (sizeInFooter + 8);
        if (blockOffset < 0) {
            throw new ChannelException("APK signing block offset out of range: " + blockOffset);
        }
        ByteBuffer block = ByteBuffer.allocate((int) (sizeInFooter + 8)).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(block, blockOffset);
        block.flip();
        // The leading size must equal the footer's copy.
        if (block.getLong(0) != sizeInFooter) {
            throw new ChannelException("APK signing block sizes differ");
        }
        return Pair.create(block, blockOffset);
    }

    /** The ID-value pairs between the block's leading size and its footer. */
    static Map<Integer, ByteBuffer> readIdValues(ByteBuffer block) throws ChannelException {
        ByteBuffer pairs = block.duplicate().order(ByteOrder.LITTLE_ENDIAN);
        pairs.position(8);
        pairs.limit(block.capacity() - 24);
        Map<Integer, ByteBuffer> values = new LinkedHashMap<>();
        while (pairs.remaining() >= 8) {
            long length = pairs.getLong();
            // Each entry is an 8-byte length covering a 4-byte id plus the value, so lengths under
            // 4 or past the remaining bytes are rejected.
            if (length < 4 || length > pairs.remaining()) {
                throw new ChannelException("APK signing block entry of bad length " + length);
            }
            int id = pairs.getInt();
            int valueLength = (int) (length - 4);
            ByteBuffer value = pairs.slice().order(ByteOrder.LITTLE_ENDIAN);
            value.limit(valueLength);
            // Values are slices that share the block's bytes; a repeated id replaces the earlier
            // value.
            values.put(id, value);
            pairs.position(pairs.position() + valueLength);
        }
        return values;
    }

    private static long centralDirectoryOffset(FileChannel channel) throws IOException, ChannelException {
        long fileSize = channel.size();
        if (fileSize < EOCD_MIN_SIZE) {
            throw new ChannelException("file too small for a ZIP: " + fileSize);
        }
        // The record may be followed by a comment of up to 0xffff bytes, so that many bytes plus
        // 22 are read, or the whole file if it is smaller.
        int maxComment = (int) Math.min(0xffff, fileSize - EOCD_MIN_SIZE);
        ByteBuffer tail = ByteBuffer.allocate(maxComment + EOCD_MIN_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        channel.read(tail, fileSize - tail.capacity());
        tail.flip();
        // Scanning backwards picks the match nearest the end of the file; the offset at +16 is
        // read as unsigned.
        for (int i = tail.capacity() - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIG) {
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        throw new ChannelException("no ZIP end of central directory");
    }
}
