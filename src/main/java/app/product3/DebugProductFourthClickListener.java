/*
 * A stateless click listener that passes the clicked View straight to
 * DebugProductActivity.onLogisticsInfoClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.DebugProductActivity;

public final class DebugProductFourthClickListener implements View.OnClickListener {
    public DebugProductFourthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugProductActivity.onLogisticsInfoClick(view);
    }

    public DebugProductFourthClickListener(int i) {}
}
