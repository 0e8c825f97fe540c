/*
 * Runnable whose run only calls HomeDiscoverFragment.releaseAudioNotification and has no other
 * effect.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeDiscoverFragment;

public final class HomeDiscoverRefresher implements Runnable {
    @Override
    public final void run() {
        HomeDiscoverFragment.releaseAudioNotification();
    }
}
