package app.galtero;

import app.callback3.Producer;
import com.ks.belvabex.course.ui.fragment.expand.ExpandBaseFragment;

public final class GalteRoInitialValueProvider implements Producer {
    @Override
    public final Object invoke() {
        return ExpandBaseFragment.initialValue();
    }
}
