package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

/**
 * Delegates each invoke to CurrentPetFragment.noOpUnitA; the int constructor argument is ignored.
 */
public final class CurrentPetJ1Provider implements Function0 {
    public CurrentPetJ1Provider() {
    }

    @Override
    public final Object invoke() {
        return CurrentPetFragment.noOpUnitA();
    }

    public CurrentPetJ1Provider(int unused) {
    }
}
