/*
 * Exposes a static initialize method whose body is empty.
 */
package com.ks.component.audioplayer;

public final class AudioPlayerInitializer {
    public static void initialize() {
    }
}
