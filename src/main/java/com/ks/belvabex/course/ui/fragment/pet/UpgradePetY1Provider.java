/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeY1Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetY1Provider implements Function0 {
    public UpgradePetY1Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeY1Value();
    }

    public UpgradePetY1Provider(int unused) {
    }
}
