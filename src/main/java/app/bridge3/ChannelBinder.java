package app.bridge3;

import app.callback3.Function2;
import app.koin.resolve.ParametersHolder;
import response.ApiResponse;

/**
 * Adapts a two-argument callback to MainModule.provideSettingsService with unchecked casts.
 */
public final class ChannelBinder implements Function2 {
    public ChannelBinder() {
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return MainModule.provideSettingsService((ParametersHolder) p0, (ApiResponse) p1);
    }

    public ChannelBinder(int i) {
    }
}
