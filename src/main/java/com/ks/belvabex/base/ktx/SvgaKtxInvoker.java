package com.ks.belvabex.base.ktx;

import callback.Invokable;

public final class SvgaKtxInvoker implements Invokable {
    public SvgaKtxInvoker() {}

    @Override
    public final Object invoke() {
        return SvgaKtx.getSharedParser();
    }

    public SvgaKtxInvoker(int i) {}
}
