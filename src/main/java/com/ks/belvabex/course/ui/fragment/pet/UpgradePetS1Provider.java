/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeS1Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetS1Provider implements Function0 {
    public UpgradePetS1Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeS1Value();
    }

    public UpgradePetS1Provider(int unused) {
    }
}
