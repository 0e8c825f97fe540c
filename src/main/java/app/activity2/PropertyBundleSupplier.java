/*
 * Kotlin Function0 whose invoke returns ActivityTaskManager.newPropertyBundle() each time it is
 * called.
 */
package app.activity2;

import kotlin.jvm.functions.Function0;

public final class PropertyBundleSupplier implements Function0 {
    public PropertyBundleSupplier() {}

    @Override
    final public Object invoke() {
        return ActivityTaskManager.newPropertyBundle();
    }

    public PropertyBundleSupplier(int i) {}
}
