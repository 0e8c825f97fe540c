/*
 * Function0 that defers HomePlanAudioFragment.newAdapter, so each invoke call builds through it
 * and returns the result.
 */
package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanAudioFragment;

import kotlin.jvm.functions.Function0;

public final class HomePlanAudioFactory implements Function0 {

    @Override
    public final Object invoke() {
        return HomePlanAudioFragment.newAdapter();
    }

}
