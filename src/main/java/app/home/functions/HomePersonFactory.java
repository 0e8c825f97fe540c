package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePersonFragment;

import app.callback3.a_2;

public final class HomePersonFactory implements a_2 {

    @Override
    public final Object invoke() {
        return HomePersonFragment.openLogin();
    }

}
