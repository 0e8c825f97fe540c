package app.home.functions;

import com.ks.belvabex.home.ui.fragment.HomeUserCourseFragment;

import app.callback3.a_2;

public final class HomeUserCourseFactory implements a_2 {

    @Override
    public final Object invoke() {
        return HomeUserCourseFragment.getPeltaTiaProvider();
    }
}
