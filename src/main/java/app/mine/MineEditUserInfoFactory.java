package app.mine;

import com.ks.belvabex.mine.ui.activity.MineEditUserInfoActivity;

import app.callback3.a_2;

public final class MineEditUserInfoFactory implements a_2 {
    public MineEditUserInfoFactory() {}

    @Override
    public final Object invoke() {
        // Returns whatever MineEditUserInfoActivity.noopAction yields, fetched again on each call.
        return MineEditUserInfoActivity.noopAction();
    }

    public MineEditUserInfoFactory(int i) {}
}
