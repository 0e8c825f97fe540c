/*
 * A Function0 whose invoke returns the result of UpgradePetFragment.createUpgradeTextBuilder();
 * both constructors do nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetA2Provider implements Function0 {
    public UpgradePetA2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.createUpgradeTextBuilder();
    }

    public UpgradePetA2Provider(int unused) {
    }
}
