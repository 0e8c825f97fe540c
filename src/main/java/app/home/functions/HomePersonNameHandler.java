package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomePersonFragment;

import app.callback3.l_2;

public final class HomePersonNameHandler implements l_2{
    @Override
    public final Object invoke(Object obj){
        return HomePersonFragment.openServiceWeb((String) obj);
    }
}
