/*
 * Supplies a stateless no-argument function that always returns Kotlin's Unit singleton when
 * invoked.
 */
package app.common2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// 固定返回同一个单例对象
public final class ConstantProviderC implements Function0 {
    public ConstantProviderC() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantProviderC(int i) {}
}
