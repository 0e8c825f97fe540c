/*
 * A Function0 whose invoke returns CoursePetConsumeFragment.unitNoopK1(); both constructors do
 * nothing, and the int is ignored.
 */
package com.ks.belvabex.course.ui.fragment.pet;

import kotlin.jvm.functions.Function0;

public final class CoursePetK1Provider implements Function0 {
    public CoursePetK1Provider() {
    }

    @Override
    public final Object invoke() {
        return CoursePetConsumeFragment.unitNoopK1();
    }

    public CoursePetK1Provider(int unused) {
    }
}
