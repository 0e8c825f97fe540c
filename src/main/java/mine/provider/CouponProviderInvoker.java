/*
 * Creates the coupon repository on demand by calling CouponProviderImpl.createCouponRepository
 * each time invoke runs. The int constructor ignores its argument.
 */
package mine.provider;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.mine.provider.CouponProviderImpl;

public final class CouponProviderInvoker implements Function0 {
    public CouponProviderInvoker() {}

    @Override
    public final Object invoke() {
        Object create = CouponProviderImpl.createCouponRepository();
        return create;
    }

    public CouponProviderInvoker(int i) {}
}
