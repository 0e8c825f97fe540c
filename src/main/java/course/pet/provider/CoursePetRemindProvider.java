/*
 * Builds a pet remind fragment on demand by calling CoursePetActivity.newPetRemindFragment on
 * every invoke. The int constructor ignores its argument.
 */
package course.pet.provider;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity;

public final class CoursePetRemindProvider implements Function0 {
    public CoursePetRemindProvider() {}

    @Override
    public final Object invoke() {
        Object Fragment2 = CoursePetActivity.newPetRemindFragment();
        return Fragment2;
    }

    public CoursePetRemindProvider(int i) {}
}
