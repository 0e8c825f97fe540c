/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeT2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetT2Provider implements Function0 {
    public UpgradePetT2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeT2Value();
    }

    public UpgradePetT2Provider(int unused) {
    }
}
