/*
 * Kotlin Function0 whose invoke returns ActivityTaskManager.newPropertyStore() each time it is
 * called.
 */
package app.activity2;

import kotlin.jvm.functions.Function0;

public final class PropertyStoreSupplier implements Function0 {
    public PropertyStoreSupplier() {}

    @Override
    final public Object invoke() {
        return ActivityTaskManager.newPropertyStore();
    }

    public PropertyStoreSupplier(int i) {}
}
