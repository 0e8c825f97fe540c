/*
 * A Function1 whose invoke casts its argument to Integer, so other types throw ClassCastException,
 * then returns UpgradePetFragment.upgradeR2Value of it.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function1;

public final class UpgradePetR2Provider implements Function1 {
    public UpgradePetR2Provider() {
    }

    @Override
    public final Object invoke(Object obj) {
        return UpgradePetFragment.upgradeR2Value((Integer) obj);
    }

    public UpgradePetR2Provider(int unused) {
    }
}
