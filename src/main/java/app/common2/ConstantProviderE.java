/*
 * Supplies a no-argument function whose invoke returns the Kotlin Unit singleton every time.
 */
package app.common2;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// 固定返回同一个单例对象
public final class ConstantProviderE implements Function0 {
    public ConstantProviderE() {}

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantProviderE(int i) {}
}
