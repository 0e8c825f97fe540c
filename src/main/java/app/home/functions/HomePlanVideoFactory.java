package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanVideoFragment;

import app.callback3.a_2;

public final class HomePlanVideoFactory implements a_2 {
    @Override
    public final Object invoke() {
        return HomePlanVideoFragment.navigateToMainTab();
    }
}
