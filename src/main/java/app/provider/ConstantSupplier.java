package app.provider;

import app.callback3.a_2;

import yt.r2_2;

/**
 * 始终返回同一个空结果实例。
 */
public final class ConstantSupplier implements a_2 {
    public ConstantSupplier() {
    }

    /**
     * Every call returns the same shared r2_2.a object rather than a new one.
     */
    @Override
    public final Object invoke() {
        return r2_2.a;
    }

    public ConstantSupplier(int i) {
    }
}
