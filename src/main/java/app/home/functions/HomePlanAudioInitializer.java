package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanAudioFragment;

import app.callback3.a_2;

public final class HomePlanAudioInitializer implements a_2 {

    @Override
    public final Object invoke() {
        return HomePlanAudioFragment.goToMainTab();
    }
}
