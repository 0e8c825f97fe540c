package app.common2;

import app.callback3.ValueSupplier;

import core.VoidResult;

// 固定返回同一个单例对象
public final class ConstantProviderH implements ValueSupplier {
    public ConstantProviderH() {}

    @Override
    public final Object invoke() {
        Object result = VoidResult.INSTANCE;
        return result;
    }

    /**
     * The int argument is ignored, so both constructors build identical instances.
     */
    public ConstantProviderH(int i) {}
}
