package app.bridge2;

import app.callback3.l_2;

/**
 * Casts the argument before calling defineOtherModule, so a wrong type throws ClassCastException.
 */
public final class SingleCallbackOne implements l_2 {
    @Override
    public final Object invoke(Object flow) {
        return AudioSessionTracker.defineOtherModule((b10.a_2) flow);
    }
}
