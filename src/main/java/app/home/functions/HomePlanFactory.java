package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePlanFragment;

import app.callback3.a_2;

public final class HomePlanFactory implements a_2{
    @Override
    public final Object invoke(){
        return HomePlanFragment.getPeltaTiaProvider();
    }
}
