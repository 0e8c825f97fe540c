/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onFifthButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineFifthClickListener implements View.OnClickListener {
    public DebugMineFifthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onFifthButtonClick(view);
    }

    public DebugMineFifthClickListener(int i) {}
}
