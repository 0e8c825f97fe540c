package app.daltenix;

import com.ks.belvabex.course.viewmodel.daltenix.DalteNixAudioPlayer;

import kotlin.jvm.functions.Function0;

public final class DalteNixPageFactory implements Function0 {
    public DalteNixPageFactory() {}

    @Override
    public final Object invoke() {
        // Each call builds a new DalteNixAudioPlayer; nothing is cached.
        return new DalteNixAudioPlayer();
    }

    public DalteNixPageFactory(int i) {}
}
