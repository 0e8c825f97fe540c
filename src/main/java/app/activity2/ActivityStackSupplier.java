/*
 * Kotlin Function0 whose invoke returns ActivityTaskManager.newActivityStack() each time it is
 * called.
 */
package app.activity2;

import kotlin.jvm.functions.Function0;

public final class ActivityStackSupplier implements Function0 {
    public ActivityStackSupplier() {}

    @Override
    final public Object invoke() {
        return ActivityTaskManager.newActivityStack();
    }

    public ActivityStackSupplier(int i) {}
}
