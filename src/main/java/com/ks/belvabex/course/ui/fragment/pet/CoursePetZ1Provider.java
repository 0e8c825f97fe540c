/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopZ1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetZ1Provider implements Function0 {
    public CoursePetZ1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopZ1();
    }

    public CoursePetZ1Provider(int unused) {
    }
}
