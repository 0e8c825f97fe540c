/*
 * Hashing helpers that run data through a java.security.MessageDigest and render the result as
 * hex. digest does the hashing and returns null for null or empty data or when the algorithm is
 * unavailable. bytesToHex writes two hex characters per byte and returns "" for null or empty
 * input, so a null digest ends up as "". The other methods join their inputs, call digest with a
 * fixed algorithm name (SHA-256 for the sha256 ones) and hex-encode in upper case.
 */
package com.tortanix.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * <p>摘要算法加密工具类</p>
 *
 */
public class DigestUtils {

   public static final char[] HEX_DIGITS =
           {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   public static final char[] HEX_DIGITS_LOWER =
           {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

   public static final char[] EMPTY_DIGITS = {};

   /**
    * 将字节数组转换为16进制字符串
    * @param bytes 字节数组
    * @param upperCase 是转换成大写的字符
    * @return 16进制字符串
    */
   public static String bytesToHex(byte[] bytes, boolean upperCase) {
       if (bytes == null) {
           return "";
       }
       char[] hexDigits = upperCase ? HEX_DIGITS : HEX_DIGITS_LOWER;
       int bytesLength = bytes.length;
       if (bytesLength <= 0) {
           return "";
       }
       // Two output characters per byte, so 3 bytes need a 6-char buffer.
       char[] buffer = new char[bytesLength << 1];
       int index = 0;
       byte b = 0;
       for (int i = 0; i < bytesLength; ++i) {
           b = bytes[i];
           // The shift sign-extends negative bytes, so the mask keeps only the high nibble: byte
           // 0xAF (-81) shifts to -6, masks to 10 and writes 'A', and the low nibble 15 writes
           // 'F', giving "AF".
           buffer[index++] = hexDigits[b >> 4 & 0x0F];
           buffer[index++] = hexDigits[b & 0x0F];
       }
       return new String(buffer);
   }

   public static String toHex(byte[] src) {
           return bytesToHex(digest(src, ""), true);

   }

   public static String concatToHex(String src1, String src2) {
       if (src1 == null && src2 == null) {
           return "";
       }
       if (src2 == null) {
           return bytesToHex(digest(src1.getBytes(), ""), true);
       }
       if (src1 == null) {
           return bytesToHex(digest(src2.getBytes(), ""), true);
       }
       // Inputs are joined before hashing, so ("ab","c") and ("a","bc") give the same hex; a null
       // side is left out, and getBytes uses the platform default charset.
       return bytesToHex(digest((src1 + src2).getBytes(), ""), true);
   }



   public static String toHex(String src) {
       if (src == null || src.length() == 0) {
           return "";
       }
       return toHex(src.getBytes());
   }

   public static String concatToHex(byte[] src1, byte[] src2) {
       if (src1 == null && src2 == null) {
           return "";
       }
       if (src2 == null) {
           return bytesToHex(digest(src1, ""), true);
       }
       if (src1 == null) {
           return bytesToHex(digest(src2, ""), true);
       }
       // Copies src1 and then src2 into one array, so the digest sees their plain concatenation,
       // as in the String overload.
       byte[] dst = new byte[src1.length + src2.length];
       System.arraycopy(src1, 0, dst, 0, src1.length);
       System.arraycopy(src2, 0, dst, src1.length, src2.length);
       return bytesToHex(digest(dst, ""), true);
   }

   public static byte[] digestDefault(byte[] data) {
           return digest(data, "");
   }



   public static byte[] sha256(byte[] data) {
       return digest(data, "SHA-256");
   }

   public static String sha256Hex(String src) {
       if (src == null || src.length() == 0) {
           return "";
       }
       return sha256Hex(src.getBytes());
   }

   public static String sha256Hex(byte[] src) {
       return bytesToHex(digest(src, "SHA-256"), true);
   }

   /**
    * 以算法algorithm对数据进行加密，返回加密的数据
    * @param data 待加密的数据
    * @param algorithm 加密算法
    * @return 加密的数据
    */
   public static byte[] digest(byte[] data, String algorithm) {
       if (data == null || data.length <= 0) {
           return null;
       }

       byte[] bytes = null;

       // A new MessageDigest is fetched on each call, so no hashing state is shared between calls;
       // an unknown algorithm is printed and bytes stays null.
       try {
           MessageDigest md = MessageDigest.getInstance(algorithm);
           md.update(data);
           bytes = md.digest();
       } catch (NoSuchAlgorithmException e) {
           e.printStackTrace();
       }
       return bytes;
   }
}
