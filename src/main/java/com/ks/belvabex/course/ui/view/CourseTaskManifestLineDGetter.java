/*
 * Wraps CourseTaskManifestLine.createLinePaint() in a Function0, so each invoke returns its
 * result; the int constructor ignores its argument.
 */
package com.ks.belvabex.course.ui.view;

import kotlin.jvm.functions.Function0;

public final class CourseTaskManifestLineDGetter implements Function0 {
    public CourseTaskManifestLineDGetter() {}

    @Override
    public final Object invoke() {
        return CourseTaskManifestLine.createLinePaint();
    }

    public CourseTaskManifestLineDGetter(int i) {}
}
