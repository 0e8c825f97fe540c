/*
 * Holds one ProviderListener and forwards notifications to it. Each notify method does nothing
 * while no listener is set. notifyError is sent as an onEvent call carrying EVENT_DATA_ERROR. The
 * methods are final, so subclasses can only implement loading, cancel and destroy.
 */
package app.video.provider;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.ks.component.videoplayer.entity.DataSource;

public abstract class BaseVideoProvider implements VideoProvider {

    public ProviderListener listener;

    public final void notifyPrepared() {
        if (this.listener != null) {
            this.listener.onPrepared();
        }
    }

    public final void notifyEvent(int event, Bundle bundle) {
        if (this.listener != null) {
            this.listener.onEvent(event, bundle);
        }
    }

    public final void notifyError(@NonNull Bundle bundle) {
        notifyEvent(EVENT_DATA_ERROR, bundle);
    }

    public final void notifySourceLoaded(@NonNull DataSource source) {
        if (listener != null) {
            this.listener.onSourceLoaded(source);
        }
    }

    @Override
    public final void setOnProviderListener(ProviderListener listener) {
        // Replaces any earlier listener. Passing null stops all later notifications.
        this.listener = listener;
    }
}
