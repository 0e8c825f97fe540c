/*
 * Wraps CourseTaskManifestLine.createDefaultPaint() in a Function0, so each invoke returns its
 * result; the int constructor ignores its argument.
 */
package com.ks.belvabex.course.ui.view;

import kotlin.jvm.functions.Function0;

public final class CourseTaskManifestLineCGetter implements Function0 {
    public CourseTaskManifestLineCGetter() {}

    @Override
    public final Object invoke() {
        return CourseTaskManifestLine.createDefaultPaint();
    }

    public CourseTaskManifestLineCGetter(int i) {}
}
