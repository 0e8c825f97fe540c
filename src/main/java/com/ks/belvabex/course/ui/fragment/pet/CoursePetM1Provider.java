/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopM1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetM1Provider implements Function0 {
    public CoursePetM1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopM1();
    }

    public CoursePetM1Provider(int unused) {
    }
}
