/*
 * A Function0 whose invoke returns NewPetRemindFragment.noOpUnitF(); both constructors do nothing,
 * and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class NewPetRemindK1Provider implements Function0 {
    public NewPetRemindK1Provider() {
    }

    @Override
    public final Object invoke() {
        return NewPetRemindFragment.noOpUnitF();
    }

    public NewPetRemindK1Provider(int unused) {
    }
}
