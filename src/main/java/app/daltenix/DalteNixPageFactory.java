package app.daltenix;

import com.ks.belvabex.course.viewmodel.daltenix.DalteNixAudioPlayer;

import kotlin.jvm.functions.Function0;

public final class DalteNixPageFactory implements Function0 {
    public DalteNixPageFactory() {}

    @Override
    public final Object invoke() {
        // Each call builds a new DalteNixAudioPlayer with argument 0; nothing is cached.
        return new DalteNixAudioPlayer(0);
    }

    public DalteNixPageFactory(int i) {}
}
