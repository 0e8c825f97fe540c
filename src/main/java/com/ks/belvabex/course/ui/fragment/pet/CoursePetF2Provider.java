/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopF2(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetF2Provider implements Function0 {
    public CoursePetF2Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopF2();
    }

    public CoursePetF2Provider(int unused) {
    }
}
