/*
 * A Function0 whose invoke returns NewPetRemindFragment.noOpUnitE(); both constructors do nothing,
 * and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class NewPetRemindI1Provider implements Function0 {
    public NewPetRemindI1Provider() {
    }

    @Override
    public final Object invoke() {
        return NewPetRemindFragment.noOpUnitE();
    }

    public NewPetRemindI1Provider(int unused) {
    }
}
