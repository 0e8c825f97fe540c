/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopT2(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetT2Provider implements Function0 {
    public CoursePetT2Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopT2();
    }

    public CoursePetT2Provider(int unused) {
    }
}
