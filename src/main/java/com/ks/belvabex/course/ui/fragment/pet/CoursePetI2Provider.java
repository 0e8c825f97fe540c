/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopI2(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetI2Provider implements Function0 {
    public CoursePetI2Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopI2();
    }

    public CoursePetI2Provider(int unused) {
    }
}
