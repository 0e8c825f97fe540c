/*
 * Wraps CourseVerticalLine.createPath() in a Function0, so each invoke returns that method's
 * result; both constructors do nothing.
 */
package com.ks.belvabex.course.ui.view;

import kotlin.jvm.functions.Function0;

public final class CourseVerticalLineBGetter implements Function0 {
    public CourseVerticalLineBGetter() {}

    @Override
    public final Object invoke() {
        return CourseVerticalLine.createPath();
    }

    public CourseVerticalLineBGetter(int i) {}
}
