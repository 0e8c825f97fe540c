/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeY2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetY2Provider implements Function0 {
    public UpgradePetY2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeY2Value();
    }

    public UpgradePetY2Provider(int unused) {
    }
}
