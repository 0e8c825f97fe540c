/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeG2Value(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetG2Provider implements Function0 {
    public UpgradePetG2Provider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeG2Value();
    }

    public UpgradePetG2Provider(int unused) {
    }
}
