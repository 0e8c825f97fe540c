/*
 * Kotlin Function0 whose invoke returns ActivityTaskManager.getInstance() on every call.
 */
package app.activity2;

import kotlin.jvm.functions.Function0;

public final class TaskManagerSupplier implements Function0 {
    public TaskManagerSupplier() {}

    @Override
    final public Object invoke() {
        return ActivityTaskManager.getInstance();
    }

    public TaskManagerSupplier(int i) {}
}
