/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeE2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetE2Provider implements Function0 {
    public UpgradePetE2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeE2Value();
    }

    public UpgradePetE2Provider(int unused) {
    }
}
