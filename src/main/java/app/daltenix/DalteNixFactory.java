package app.daltenix;

import com.ks.belvabex.course.viewmodel.daltenix.DalteNixAudioPlayer;

import kotlin.jvm.functions.Function0;

public final class DalteNixFactory implements Function0 {
    public DalteNixFactory() {}

    @Override
    public final Object invoke() {
        // Same result as DalteNixPageFactory: a new DalteNixAudioPlayer() on every call.
        return new DalteNixAudioPlayer();
    }

    public DalteNixFactory(int i) {}
}
