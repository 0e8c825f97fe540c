/*
 * A Function0 whose invoke returns the result of ProductOrderConfirmActivity.openAddressEditor
 * unchanged; the int constructor ignores its argument and keeps no state.
 */
package app.product3;

import com.ks.belvabex.product.ui.activity.ProductOrderConfirmActivity;

import kotlin.jvm.functions.Function0;

public final class ProductOrderConfirmFactory implements Function0 {
    public ProductOrderConfirmFactory() {}

    @Override
    public final Object invoke() {
        return ProductOrderConfirmActivity.openAddressEditor();
    }

    public ProductOrderConfirmFactory(int i) {}
}
