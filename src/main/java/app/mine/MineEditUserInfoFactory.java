/*
 * A Function0 whose invoke returns whatever MineEditUserInfoActivity.noopAction returns,
 * unchanged; the int constructor ignores its argument and keeps no state.
 */
package app.mine;

import com.ks.belvabex.mine.ui.activity.MineEditUserInfoActivity;

import kotlin.jvm.functions.Function0;

public final class MineEditUserInfoFactory implements Function0 {
    public MineEditUserInfoFactory() {}

    @Override
    public final Object invoke() {
        return MineEditUserInfoActivity.noopAction();
    }

    public MineEditUserInfoFactory(int i) {}
}
