package mine.provider;

import app.callback3.ValueSupplier;

import com.ks.belvabex.mine.provider.CouponProviderImpl;

public final class CouponProviderInvoker implements ValueSupplier {
    public CouponProviderInvoker() {}

    /**
     * Each invoke delegates to CouponProviderImpl.createCouponRepository. The int constructor
     * ignores its argument.
     */
    @Override
    public final Object invoke() {
        Object create = CouponProviderImpl.createCouponRepository();
        return create;
    }

    public CouponProviderInvoker(int i) {}
}
