package com.tortanix.lib;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * <p>编码解码相关工具类.</p>
 *
 */
public class EncodeUtils {

   /**
    * base64解码.
    * @param input 输入的base64字符串
    * @return byte[]型的解码数据
    */
   public static byte[] decodeBase64(String input) {
       if (input == null || input.length() == 0) {
           return new byte[0];
       }

       return Base64.decode(input, Base64.NO_WRAP);
   }

  /**
    * base64编码.
    * @param input 输入的字符串
    * @return byte[]型的编码数据
    */
   public static byte[] encodeBase64(String input) {
       return encodeBase64(input.getBytes());
   }

   /**
    * base64编码.
    * @param input 输入的字节数组
    * @return byte[]型的编码数据
    */
   public static byte[] encodeBase64(byte[] input) {
       if (input == null || input.length == 0) {
           return new byte[0];
       }
       return Base64.encode(input, Base64.NO_WRAP);
   }

  /**
    * base64编码.
    * @param input 输入的字节数组
    * @return String型的编码数据
    */
  public static String encodeBase64ToString(byte[] input) {
      if (input == null || input.length == 0) {
          return "";
      }
      return Base64.encodeToString(input, Base64.NO_WRAP);
  }

   /**
    * url解码.
    * @param input 输入的字符串
    * @return String型的url解码数据
    */
   public static String urlDecode(String input) {
       return urlDecode(input, "UTF-8");
   }

  /**
    * url解码.
    * @param input 输入的字符串
    * @param charset 解码字符集
    * @return String型的url解码数据
    */
    public static String urlDecode(String input, String charset) {
        if (input == null || input.length() == 0) {
            return "";
        }
        try {
            return URLDecoder.decode(input.replaceAll("", "%25").replace("\\+", ""), charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new AssertionError(e);
        }
    }

   /**
    * url编码.
    * @param input 输入的字符串
    * @return String型的url编码数据
    */
   public static String urlEncode(String input) {
       return urlEncode(input, "UTF-8");
   }

   /**
    * url编码.
    * @param input 输入的字符串
    * @param charset 编码字符集
    * @return String型的url编码数据
    */
   public static String urlEncode(String input, String charset) {
       if (input == null || input.isEmpty()) {
           return "";
       }
       try {
           return URLEncoder.encode(input, charset);
       } catch (UnsupportedEncodingException e) {
           e.printStackTrace();
           throw new AssertionError(e);
       }
   }
}
