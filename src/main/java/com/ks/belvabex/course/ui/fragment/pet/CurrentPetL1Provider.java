package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Returns Unit on each invoke, as the empty callbacks that CurrentPetFragment hands to
 * playPetAnimation do; the int constructor argument is ignored.
 */
public final class CurrentPetL1Provider implements Function0 {
    public CurrentPetL1Provider() {
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public CurrentPetL1Provider(int unused) {
    }
}
