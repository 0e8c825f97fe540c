package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

/**
 * Delegates to UpgradePetFragment.peltaTiaProviderOrNull; the int constructor argument is
 * ignored.
 */
public final class UpgradePetE2bProvider implements Function0 {
    public UpgradePetE2bProvider() {
    }

    @Override
    public final Object invoke() {
        // The result is passed back unchanged, so callers must handle null.
        return UpgradePetFragment.peltaTiaProviderOrNull();
    }

    public UpgradePetE2bProvider(int unused) {
    }
}
