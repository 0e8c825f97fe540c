/*
 * A stateless click listener that passes the clicked View straight to
 * ProductOrderListActivity.onMainTabClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.ProductOrderListActivity;

public final class ProductOrderListClickListener implements View.OnClickListener {
    public ProductOrderListClickListener() {}

    @Override
    public final void onClick(View view) {
        ProductOrderListActivity.onMainTabClick(view);
    }

    public ProductOrderListClickListener(int i) {}
}
