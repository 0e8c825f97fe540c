/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeB2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetB2Provider implements Function0 {
    public UpgradePetB2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeB2Value();
    }

    public UpgradePetB2Provider(int unused) {
    }
}
