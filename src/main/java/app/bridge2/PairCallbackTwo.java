package app.bridge2;

import kotlin.jvm.functions.Function2;

/**
 * Casts both arguments before calling createOtherInstance, so wrong types throw
 * ClassCastException.
 */
public final class PairCallbackTwo implements Function2 {
    @Override
    public final Object invoke(Object parameters, Object result) {
        return AudioSessionTracker.createOtherInstance((g10.a_2) parameters, (d10.a_2) result);
    }
}
