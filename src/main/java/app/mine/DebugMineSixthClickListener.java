/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onSixthButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineSixthClickListener implements View.OnClickListener {
    public DebugMineSixthClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onSixthButtonClick(view);
    }

    public DebugMineSixthClickListener(int i) {}
}
