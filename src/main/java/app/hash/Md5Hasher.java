/*
 * Computes MD5 digests of a file's bytes or of a string's UTF-8 encoding and renders each as
 * lowercase hex. Both paths feed a fresh MessageDigest and pass its 16-byte result to toHex, so
 * each digest comes back as 32 characters.
 */
package app.hash;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Hasher {

    public static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String hashFile(File file) throws IOException {
        MessageDigest messageDigest;
        FileInputStream fis = null;
        FileChannel fileChannel = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            fileChannel = fis.getChannel();

            // Maps the whole file read-only from offset 0 to its current length, so a single
            // update covers every byte without a read loop.
            MappedByteBuffer buffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length());

            messageDigest.update(buffer);
            byte[] md5 = messageDigest.digest();
            return toHex(md5);
        } catch (NoSuchAlgorithmException e) {
            // Wrapped as unchecked, so callers only have to handle IOException.
            throw new RuntimeException(e);
        } finally {
            if (null != fis) {
                // Closing the stream also closes its channel, so the later channel close has no
                // further effect.
                fis.close();
            }

            if (null != fileChannel) {
                fileChannel.close();
            }
        }
    }

    public static String md5Of(String data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] md5 = messageDigest.digest(data.getBytes("UTF-8"));
            return toHex(md5);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }

    public static String toHex(byte[] bytes) {
        if (null == bytes) {
            return "";
        }
        StringBuilder hexStringBuilder = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Masking before the shift keeps negative bytes in range: byte -1 (0xff) gives index
            // 15 for both nibbles and produces "ff", and 0x3c produces "3c".
            hexStringBuilder.append(hexDigits[(b & 0xf0) >> 4]).append
                    (hexDigits[b & 0x0f]);
        }
        return hexStringBuilder.toString();
    }

}
