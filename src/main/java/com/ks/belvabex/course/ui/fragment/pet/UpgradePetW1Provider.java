/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeW1Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetW1Provider implements Function0 {
    public UpgradePetW1Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeW1Value();
    }

    public UpgradePetW1Provider(int unused) {
    }
}
