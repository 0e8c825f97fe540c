// Stand-in for Volcengine TTSDK / TTVideoEngine (com.ss.ttvideoengine, not served): a stream resolution.
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine, Standard, High, SuperHigh, ExtremelyHigh, FourK, TwoK, Auto
}
