/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onFourthButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineFourthClickListener implements View.OnClickListener {
    public DebugMineFourthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onFourthButtonClick(view);
    }

    public DebugMineFourthClickListener(int i) {}
}
