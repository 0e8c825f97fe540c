/*
 * Function0 whose invoke returns TaskStateLayout.getUnit(); neither constructor keeps any state or
 * uses its argument.
 */
package com.ks.belvabex.course.ui.view;

import kotlin.jvm.functions.Function0;

public final class TaskStateLayoutGetter implements Function0 {
    public TaskStateLayoutGetter() {}

    @Override
    public final Object invoke() {
        return TaskStateLayout.getUnit();
    }

    public TaskStateLayoutGetter(int i) {}
}
