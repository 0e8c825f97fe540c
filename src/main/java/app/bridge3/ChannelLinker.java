package app.bridge3;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import response.ApiResponse;

/**
 * Adapts a two-argument callback to MainModule.provideHomeViewModel with unchecked casts.
 */
public final class ChannelLinker implements Function2 {
    public ChannelLinker() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return MainModule.provideHomeViewModel((ParametersHolder) p0, (ApiResponse) p1);
    }

    public ChannelLinker(int i) {
    }
}
