/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeP2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetP2Provider implements Function0 {
    public UpgradePetP2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeP2Value();
    }

    public UpgradePetP2Provider(int unused) {
    }
}
