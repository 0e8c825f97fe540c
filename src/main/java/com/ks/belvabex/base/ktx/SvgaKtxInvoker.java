/*
 * A Kotlin no-argument function whose invoke returns SVGAParser.shareParser(). Both constructors
 * ignore their arguments.
 */
package com.ks.belvabex.base.ktx;

import com.opensource.svgaplayer.SVGAParser;
import kotlin.jvm.functions.Function0;

public final class SvgaKtxInvoker implements Function0 {
    public SvgaKtxInvoker() {}

    @Override
    public final Object invoke() {
        return SVGAParser.shareParser();
    }

    public SvgaKtxInvoker(int i) {}
}
