/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeZ2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetZ2Provider implements Function0 {
    public UpgradePetZ2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeZ2Value();
    }

    public UpgradePetZ2Provider(int unused) {
    }
}
