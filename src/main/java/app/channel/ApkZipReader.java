/*
 * Opens an APK file read-only, reads its signing block through ApkSigningBlock and splits it into
 * a map from integer ID to ByteBuffer. readIdValue and readIdString then pick one ID and return
 * its bytes or their UTF-8 text. An IOException or ChannelException gives null, and so does an ID
 * that is absent from the map.
 */
package app.channel;

import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * APK文件读取
 */
public final class ApkZipReader {
    /**
     * 读取 APK 文件 ZIP 块中的数据
     *
     * @param file APK文件信息
     * @param id   数据块的 ID 值
     * @return 返回 ID 值对应的字节 Value
     */
    public static byte[] readIdValue(File file, int id) {
        Map<Integer, ByteBuffer> result = readIdBuffers(file);
        if (result == null) {
            return null;
        } else {
            ByteBuffer buffer = result.get(id);
            if (buffer == null) {
                return null;
            }

            return toByteArray(buffer);
        }
    }

    /**
     * Copies only the bytes between position and limit, shifted by arrayOffset. For example,
     * offset 8, position 4 and limit 10 copy backing-array indices 12 to 17, which is 6 bytes. The
     * buffer must be array-backed and writable, because array() throws otherwise.
     */
    public static byte[] toByteArray(ByteBuffer buffer) {
        byte[] bytes = buffer.array();
        int header = buffer.arrayOffset();
        return Arrays.copyOfRange(bytes, header + buffer.position(), header + buffer.limit());
    }

    /**
     * 读取 APK 文件 ZIP 块中的数据
     * <p>
     * ID 为 1903654775 时为渠道信息
     *
     * @param file APK文件信息
     * @param id   数据块的 ID 值
     * @return 返回 ID 值对应的字节 Value
     */
    public static String readIdString(File file, int id) {
        byte[] bytes = readIdValue(file, id);
        if (bytes == null) {
            return null;
        }

        // A decoding error is printed and null is returned, the same result as a missing ID.
        try {
            String source = "UTF-8";
            return new String(bytes, source);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Map<Integer, ByteBuffer> readIdBuffers(File file) {
        Map<Integer, ByteBuffer> idBuffers = null;

        FileChannel apkFileChannel = null;
        RandomAccessFile rf = null;
        try {
            rf = new RandomAccessFile(file, "r");
            apkFileChannel = rf.getChannel();
            // Only p.first, the block buffer, is passed on to readIdValues to build the ID map.
            Pair<ByteBuffer, Long> p = ApkSigningBlock.readSigningBlock(apkFileChannel);
            idBuffers = ApkSigningBlock.readIdValues(p.first);
        } catch (IOException e) {
            // 读取失败时返回 null
        } catch (ChannelException e) {
            // 数据块格式不正确时返回 null
        } finally {
            // The channel and the file are both closed in finally whatever happened, and a close
            // failure is ignored so it cannot replace the result.
            if (apkFileChannel != null) {
                try {
                    apkFileChannel.close();
                } catch (IOException ignored) {
                }
            }
            if (rf != null) {
                try {
                    rf.close();
                } catch (IOException ignored) {
                }
            }
        }

        // Stays null if either read step threw one of the caught exceptions.
        return idBuffers;
    }
}
