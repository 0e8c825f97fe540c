package app.bridge2;

import app.callback3.l_2;

/**
 * Casts the argument before calling defineModule, so a wrong type throws ClassCastException.
 */
public final class SingleCallbackTwo implements l_2 {
    @Override
    public final Object invoke(Object flow) {
        return AudioSessionTracker.defineModule((b10.a_2) flow);
    }
}
