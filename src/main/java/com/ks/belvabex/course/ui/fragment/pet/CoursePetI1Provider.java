/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopI1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetI1Provider implements Function0 {
    public CoursePetI1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopI1();
    }

    public CoursePetI1Provider(int unused) {
    }
}
