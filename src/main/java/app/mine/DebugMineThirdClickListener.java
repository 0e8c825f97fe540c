/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onThirdButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineThirdClickListener implements View.OnClickListener {
    public DebugMineThirdClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onThirdButtonClick(view);
    }

    public DebugMineThirdClickListener(int i) {}
}
