/*
 * Loads the native ksbspatcher library when the class initializes and exposes one native method
 * that takes three strings: old, newName and patch.
 */
package com.ks.frame.ksbsdiff;

public class KsBsDiffPatcher {

    static {
        System.loadLibrary("ksbspatcher");
    }

    public static native void ksBsPatch(String old, String newName, String patch);
}
