/*
 * A Function0 whose invoke returns the result of MineTeacherActivity.openMainHomeTab unchanged;
 * the int constructor ignores its argument.
 */
package app.mine;

import com.ks.belvabex.mine.ui.activity.MineTeacherActivity;

import kotlin.jvm.functions.Function0;

public final class MineTeacherFactory implements Function0 {
    public MineTeacherFactory() {}

    @Override
    public final Object invoke() {
        return MineTeacherActivity.openMainHomeTab();
    }

    public MineTeacherFactory(int i) {}
}
