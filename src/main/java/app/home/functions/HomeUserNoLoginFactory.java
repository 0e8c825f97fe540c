package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeUserNoLoginFragment;

import app.callback3.a_2;

public final class HomeUserNoLoginFactory implements a_2 {

    @Override
    public final Object invoke() {
        return HomeUserNoLoginFragment.openLogin();
    }

}
