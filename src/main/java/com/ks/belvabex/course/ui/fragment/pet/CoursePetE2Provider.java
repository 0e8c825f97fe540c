/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopE2(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetE2Provider implements Function0 {
    public CoursePetE2Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopE2();
    }

    public CoursePetE2Provider(int unused) {
    }
}
