/*
 * Runnable that calls refreshAudioVm on AudioPlayManager$registerPlayerEvent$2 each time it runs,
 * so the call can go wherever a Runnable is accepted.
 */
package com.ks.belvabex.audio.utils;

public final class PlayerEventRegisterRunner implements Runnable {
    public PlayerEventRegisterRunner() {
    }

    @Override
    public final void run() {
        AudioPlayManager$registerPlayerEvent$2.refreshAudioVm();
    }

    public PlayerEventRegisterRunner(int i) {
    }
}
