/*
 * Null-safe emptiness check: true for a null or zero-length sequence.
 */
package com.tortanix.lib;

/**
 * 字符串判空.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
