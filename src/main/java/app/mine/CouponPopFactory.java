/*
 * A Function0 that forwards each invoke to CouponPopActivity.provideLazyValue and returns its
 * result unchanged; the int argument is ignored.
 */
package app.mine;

import com.ks.belvabex.mine.ui.activity.CouponPopActivity;

import kotlin.jvm.functions.Function0;

public final class CouponPopFactory implements Function0 {
    public CouponPopFactory() {}

    @Override
    public final Object invoke() {
        return CouponPopActivity.provideLazyValue();
    }

    public CouponPopFactory(int i) {}
}
