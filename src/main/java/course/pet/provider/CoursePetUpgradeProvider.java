/*
 * Produces the pet upgrade fragment on demand by calling CoursePetActivity.newUpgradePetFragment
 * on each invoke. The int constructor ignores its argument.
 */
package course.pet.provider;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity;

public final class CoursePetUpgradeProvider implements Function0 {
    public CoursePetUpgradeProvider() {}

    @Override
    public final Object invoke() {
        Object Fragment2;
        Fragment2 = CoursePetActivity.newUpgradePetFragment();
        return Fragment2;
    }

    public CoursePetUpgradeProvider(int i) {}
}
