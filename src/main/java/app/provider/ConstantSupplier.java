package app.provider;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * 始终返回同一个空结果实例。
 */
public final class ConstantSupplier implements Function0 {
    public ConstantSupplier() {
    }

    /**
     * Every call returns the same shared Unit.INSTANCE object rather than a new one.
     */
    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }

    public ConstantSupplier(int i) {
    }
}
