/*
 * A static factory that returns a fresh AudioFocusRequest.Builder for the given focus-gain value.
 */
package com.ks.component.audioplayer;

import android.media.AudioFocusRequest;

/**
 * 创建AudioFocusRequest.Builder
 */
public final class AudioFocusRequestBuilderFactory {
    public static AudioFocusRequest.Builder createBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
