/*
 * A Function0 whose invoke returns UpgradePetFragment.createPetTextBuilder(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetI2Provider implements Function0 {
    public UpgradePetI2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.createPetTextBuilder();
    }

    public UpgradePetI2Provider(int unused) {
    }
}
