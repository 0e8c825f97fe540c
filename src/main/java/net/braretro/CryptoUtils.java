/*
 * Decrypts Base64-encoded AES data from a file or a stream into an in-memory InputStream. Each
 * decrypt method reads all bytes through readAllBytes, Base64-decodes them, then runs
 * AES/CBC/PKCS7Padding with the AES_KEY bytes as both key and IV. A missing file, null stream or
 * any failure in reading, decoding or decryption yields null instead of an exception.
 */
package net.braretro;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {


    public final static String CHARSET_NAME = "UTF-8";
    /**
     * Its bytes serve as both the AES key and the CBC IV, so it must encode to exactly 16 bytes;
     * otherwise cipher init throws and the decrypt methods return null.
     */
    public static final String AES_KEY = "YOUR_AES_KEY_16B";

    /**
     * 解密文件
     */
    public static InputStream decryptFile(File file) {
        // Stays null unless every step succeeds; the empty catch swallows decoding and cipher
        // errors, so callers must check for null.
        InputStream contentInputStream = null;
        try {
            if (file == null || !file.exists()) {
                return contentInputStream;
            }
            // A null array from a failed read ends in the catch block through doFinal, leaving the
            // result null.
            byte[] encryptedData = readFileDecoded(file);
            // 创建AES密钥
            SecretKeySpec aesKey = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            // 创建解密参数
            IvParameterSpec iv = new IvParameterSpec(AES_KEY.getBytes(CHARSET_NAME));

            // 创建解密器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // 使用指定的密钥和参数初始化解密器
            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv);

            // 解密数据
            byte[] decryptedData = cipher.doFinal(encryptedData);

            // 返回解密后的InputStream
            contentInputStream = new ByteArrayInputStream(decryptedData);
        } catch (Exception e) {

        }
        return contentInputStream;
    }

    /**
     * 解密流
     */
    public static InputStream decryptStream(InputStream inputStream) {
        // Same pipeline as decryptFile, applied to a caller-supplied stream that readAllBytes
        // closes once it has been read.
        InputStream contentInputStream = null;
        try {
            if (inputStream == null) {
                return contentInputStream;
            }
            byte[] encryptedData = readStreamDecoded(inputStream);
            // 创建AES密钥
            SecretKeySpec aesKey = new SecretKeySpec(AES_KEY.getBytes(), "AES");
            // 创建解密参数
            IvParameterSpec iv = new IvParameterSpec(AES_KEY.getBytes(CHARSET_NAME));

            // 创建解密器
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");

            // 使用指定的密钥和参数初始化解密器
            cipher.init(Cipher.DECRYPT_MODE, aesKey, iv);

            // 解密数据
            byte[] decryptedData = cipher.doFinal(encryptedData);

            // 返回解密后的InputStream
            contentInputStream = new ByteArrayInputStream(decryptedData);
        } catch (Exception e) {

        }
        return contentInputStream;
    }

    /**
     * Copies the stream into memory in 4 KB chunks until read returns -1, and closes the stream in
     * finally whether or not reading failed. An IOException is printed and gives null; a null
     * stream throws NullPointerException from read.
     */
    public static byte[] readAllBytes(InputStream inputStream) {
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024 * 4];
            int length;
            while (-1 != (length = inputStream.read(buffer))) {
                result.write(buffer, 0, length);
            }
            result.flush();
            return result.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses Android Base64 with DEFAULT flags; input with bad padding throws
     * IllegalArgumentException, which this method does not catch.
     */
    public static byte[] base64Decode(byte[] src) {
        return Base64.decode(src, Base64.DEFAULT);
    }

    /**
     * Only FileNotFoundException is caught here; a decode error, or a null array reaching
     * Base64.decode after a failed read, escapes to the caller.
     */
    public static byte[] readFileDecoded(File file) {
        try {
            FileInputStream fileInputStream = new FileInputStream(file);
            byte[] encryptedBytes = readAllBytes(fileInputStream);
            return base64Decode(encryptedBytes);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unlike readFileDecoded, this catches every Exception, so any read or decode failure gives
     * null.
     */
    public static byte[] readStreamDecoded(InputStream inputStream) {
        try {
            byte[] encryptedBytes = readAllBytes(inputStream);
            return base64Decode(encryptedBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

}
