/*
 * A stateless click listener that passes the clicked View straight to
 * DebugProductActivity.onUserAddressClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.DebugProductActivity;

public final class DebugProductFirstClickListener implements View.OnClickListener {
    public DebugProductFirstClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugProductActivity.onUserAddressClick(view);
    }

    public DebugProductFirstClickListener(int i) {}
}
