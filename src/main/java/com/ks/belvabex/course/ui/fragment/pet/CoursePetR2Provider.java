/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopR2(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetR2Provider implements Function0 {
    public CoursePetR2Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopR2();
    }

    public CoursePetR2Provider(int unused) {
    }
}
