/*
 * A stateless click listener that passes the clicked View straight to
 * DebugProductActivity.onMineOrderClick; the int constructor ignores its argument.
 */
package app.product3;

import android.view.View;

import com.ks.belvabex.product.ui.activity.DebugProductActivity;

public final class DebugProductSixthClickListener implements View.OnClickListener {
    public DebugProductSixthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugProductActivity.onMineOrderClick(view);
    }

    public DebugProductSixthClickListener(int i) {}
}
