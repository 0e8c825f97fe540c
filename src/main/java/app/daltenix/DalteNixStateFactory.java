package app.daltenix;

import com.ks.belvabex.course.viewmodel.daltenix.AutoPlayStrategy;

import app.callback3.a_2;

public final class DalteNixStateFactory implements a_2 {
    public DalteNixStateFactory() {}

    @Override
    public final Object invoke() {
        // Each call builds a new AutoPlayStrategy with argument 0; nothing is cached.
        return new AutoPlayStrategy(0);
    }

    public DalteNixStateFactory(int i) {}
}
