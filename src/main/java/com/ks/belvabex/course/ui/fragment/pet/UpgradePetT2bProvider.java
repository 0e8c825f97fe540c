/*
 * A Function0 whose invoke returns UpgradePetFragment.upgradeT2bValue(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class UpgradePetT2bProvider implements Function0 {
    public UpgradePetT2bProvider() {
    }

    @Override
    public final Object invoke() {
        return UpgradePetFragment.upgradeT2bValue();
    }

    public UpgradePetT2bProvider(int unused) {
    }
}
