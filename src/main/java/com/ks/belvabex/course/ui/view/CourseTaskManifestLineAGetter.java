/*
 * Wraps CourseTaskManifestLine.createPath() in a Function0, so each invoke returns that method's
 * result; both constructors do nothing.
 */
package com.ks.belvabex.course.ui.view;

import kotlin.jvm.functions.Function0;

public final class CourseTaskManifestLineAGetter implements Function0 {
    public CourseTaskManifestLineAGetter() {}

    @Override
    public final Object invoke() {
        return CourseTaskManifestLine.createPath();
    }

    public CourseTaskManifestLineAGetter(int i) {}
}
