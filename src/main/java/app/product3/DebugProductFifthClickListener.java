/*
 * A stateless click listener that passes the clicked View straight to
 * DebugProductActivity.onOrderListClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.DebugProductActivity;

public final class DebugProductFifthClickListener implements View.OnClickListener {
    public DebugProductFifthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugProductActivity.onOrderListClick(view);
    }

    public DebugProductFifthClickListener(int i) {}
}
