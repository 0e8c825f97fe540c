/*
 * A stateless click listener that passes the clicked View straight to
 * DebugMineActivity.onSecondButtonClick; the int constructor ignores its argument.
 */
package app.mine;

import android.view.View;

import com.ks.belvabex.mine.ui.activity.DebugMineActivity;

public final class DebugMineSecondClickListener implements View.OnClickListener {
    public DebugMineSecondClickListener() {}

    @Override
    public final void onClick(View view) {
        DebugMineActivity.onSecondButtonClick(view);
    }

    public DebugMineSecondClickListener(int i) {}
}
