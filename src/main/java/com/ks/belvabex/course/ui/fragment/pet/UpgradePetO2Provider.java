/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeO2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetO2Provider implements Function0 {
    public UpgradePetO2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeO2Value();
    }

    public UpgradePetO2Provider(int unused) {
    }
}
