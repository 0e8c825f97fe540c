package app.product3;

import com.ks.belvabex.product.ui.activity.ProductOrderConfirmActivity;

import app.callback3.a_2;

public final class ProductOrderConfirmFactory implements a_2 {
    public ProductOrderConfirmFactory() {}

    @Override
    public final Object invoke() {
        // Each invoke calls openAddressEditor again and hands back its result as-is, uncached.
        return ProductOrderConfirmActivity.openAddressEditor();
    }

    public ProductOrderConfirmFactory(int i) {}
}
