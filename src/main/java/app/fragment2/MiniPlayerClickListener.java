/*
 * A click listener that hands every click on its view to MiniPlayerFragment.onNoOpClick, so the
 * handling logic stays in that static method.
 */
package app.fragment2;

import android.view.View;

import com.ks.belvabex.audio.ui.MiniPlayerFragment;

public final class MiniPlayerClickListener implements View.OnClickListener {
    public MiniPlayerClickListener() {
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MiniPlayerFragment.onNoOpClick(view);
    }

    public MiniPlayerClickListener(int i) {
    }
}
