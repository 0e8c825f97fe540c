package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

/**
 * Delegates each invoke to CurrentPetFragment.noOpUnitB; the int constructor argument is ignored.
 */
public final class CurrentPetL1Provider implements Function0 {
    public CurrentPetL1Provider() {
    }

    @Override
    public final Object invoke() {
        return CurrentPetFragment.noOpUnitB();
    }

    public CurrentPetL1Provider(int unused) {
    }
}
