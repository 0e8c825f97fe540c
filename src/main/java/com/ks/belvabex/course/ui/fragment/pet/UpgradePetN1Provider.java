/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeN1Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetN1Provider implements Function0 {
    public UpgradePetN1Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeN1Value();
    }

    public UpgradePetN1Provider(int unused) {
    }
}
