/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopS1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetS1Provider implements Function0 {
    public CoursePetS1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopS1();
    }

    public CoursePetS1Provider(int unused) {
    }
}
