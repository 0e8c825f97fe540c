/*
 * Computes MD5 digests of whole files or UTF-8 strings and returns them as lowercase hex, two
 * characters per byte, so each digest is 32 characters.
 */
package com.ks.component.audioplayer.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5 {

    private static final char[] hexDigits = new char[]{'0', '1', '2', '3', '4',

            '5', '6', '7', '8', '9',

            'a', 'b', 'c', 'd', 'e',

            'f'};

    public static String md5(File file) throws IOException {
        FileInputStream in = null;
        FileChannel ch = null;
        try {
            // A missing MD5 algorithm becomes an unchecked RuntimeException; I/O failures
            // propagate as IOException.
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            ch = in.getChannel();
            // Maps the whole file read-only from offset 0 and hashes the mapped buffer in one
            // update; an empty file maps zero bytes and gives the digest of no input.
            algorithm.update(
                    ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length()));
            byte[] byteArray = algorithm.digest();

            return toHexString(byteArray);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } finally {
            // Both the stream and its channel are closed through IOUtil.closeQuietly whether
            // hashing succeeded or threw.
            IOUtil.closeQuietly(in);
            IOUtil.closeQuietly(ch);
        }
    }

    public static String toHexString(byte[] bytes) {
        // A null array gives an empty string rather than throwing.
        if (bytes == null)
            return "";

        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask removes the sign extension from the shift: byte 0xA5 (-91) shifted gives
            // -6, masked gives 10, which is 'a', and the low nibble 5 completes "a5".
            builder.append(hexDigits[0x0f & (b >> 4)]);
            builder.append(hexDigits[b & 0x0f]);
        }
        return builder.toString();
    }

    public static String md5(String source) {
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            // The string is hashed as UTF-8 bytes, so the same text gives the same digest on any
            // platform default charset.
            byte[] byteArray = algorithm.digest(source.getBytes("UTF-8"));
            return toHexString(byteArray);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
