package app.mine;

import com.ks.belvabex.mine.ui.activity.CouponPopActivity;

import app.callback3.a_2;

public final class CouponPopFactory implements a_2 {
    public CouponPopFactory() {}

    @Override
    public final Object invoke() {
        // Calls CouponPopActivity.provideLazyValue on every invoke; no result is cached here.
        return CouponPopActivity.provideLazyValue();
    }

    public CouponPopFactory(int i) {}
}
