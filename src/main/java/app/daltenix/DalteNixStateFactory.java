package app.daltenix;

import com.ks.belvabex.course.viewmodel.daltenix.AutoPlayStrategy;

import kotlin.jvm.functions.Function0;

public final class DalteNixStateFactory implements Function0 {
    public DalteNixStateFactory() {}

    @Override
    public final Object invoke() {
        // Each call builds a new AutoPlayStrategy; nothing is cached.
        return new AutoPlayStrategy();
    }

    public DalteNixStateFactory(int i) {}
}
