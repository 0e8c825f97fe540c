package course.pet.provider;

import app.callback3.ValueSupplier;

import com.ks.belvabex.course.ui.activity.pet.CoursePetActivity;

public final class CoursePetRemindProvider implements ValueSupplier {
    public CoursePetRemindProvider() {}

    /**
     * Each invoke delegates to CoursePetActivity.newPetRemindFragment. The int constructor ignores
     * its argument.
     */
    @Override
    public final Object invoke() {
        Object Fragment2 = CoursePetActivity.newPetRemindFragment();
        return Fragment2;
    }

    public CoursePetRemindProvider(int i) {}
}
