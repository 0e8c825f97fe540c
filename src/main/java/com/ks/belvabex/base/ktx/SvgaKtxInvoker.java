package com.ks.belvabex.base.ktx;

import kotlin.jvm.functions.Function0;

public final class SvgaKtxInvoker implements Function0 {
    public SvgaKtxInvoker() {}

    @Override
    public final Object invoke() {
        return SvgaKtx.getSharedParser();
    }

    public SvgaKtxInvoker(int i) {}
}
