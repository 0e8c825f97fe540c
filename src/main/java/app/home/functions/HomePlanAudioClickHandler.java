package app.home.functions;

import com.ks.belvabex.base.bean.common.ClickParams;
import com.ks.belvabex.home.ui.fragment.HomePlanAudioFragment;

import app.callback3.l_2;

public final class HomePlanAudioClickHandler implements l_2 {

    @Override
    public final Object invoke(Object p1) {
        return HomePlanAudioFragment.reportClick((ClickParams) p1);
    }

}
