package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeGalteRo;

import app.callback3.a_2;

public final class HomeExpandFactory implements a_2 {

    @Override
    public final Object invoke() {
        return HomeGalteRo.createSkeletonHelper();
    }

}
