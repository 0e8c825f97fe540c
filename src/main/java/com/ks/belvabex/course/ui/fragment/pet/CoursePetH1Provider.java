/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopH1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetH1Provider implements Function0 {
    public CoursePetH1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopH1();
    }

    public CoursePetH1Provider(int unused) {
    }
}
