/*
 * A stateless click listener that passes the clicked View straight to
 * DebugProductActivity.onOrderDetailClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.DebugProductActivity;

public final class DebugProductThirdClickListener implements View.OnClickListener {
    public DebugProductThirdClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugProductActivity.onOrderDetailClick(view);
    }

    public DebugProductThirdClickListener(int i) {}
}
