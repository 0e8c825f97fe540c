/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeM1Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetM1Provider implements Function0 {
    public UpgradePetM1Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeM1Value();
    }

    public UpgradePetM1Provider(int unused) {
    }
}
