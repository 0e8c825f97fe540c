/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onFirstButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineFirstClickListener implements View.OnClickListener {
    public DebugMineFirstClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onFirstButtonClick(view);
    }

    public DebugMineFirstClickListener(int i) {}
}
