/*
 * Provides a no-argument function that ignores all state and always returns Unit.INSTANCE.
 */
package app.common2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// 固定返回同一个单例对象
public final class ConstantProviderD implements Function0 {
    public ConstantProviderD() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantProviderD(int i) {}
}
