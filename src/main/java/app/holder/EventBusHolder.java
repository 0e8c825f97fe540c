package app.holder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public final class EventBusHolder {
    @NonNull
    public static final EventBusHolder INSTANCE = new EventBusHolder(0);

    @Nullable
    public static volatile EventBus instance;

    /** The bus getInstance() gives, for the callers that read it as a field; creating it also sets instance. */
    @Nullable
    public static final EventBus eventBus = getInstance();

    public EventBusHolder() {
    }

    /**
     * Double-checked lazy creation; volatile makes a finished EventBus visible to threads skipping
     * the lock.
     */
    @Nullable
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized(EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }

                Unit unit = Unit.INSTANCE;
            }
        }

        return instance;
    }

    public EventBusHolder(int i) {
    }

    /* The same bus under the other names its callers use. */
    @Nullable
    public static EventBus get() {
        return getInstance();
    }

    @Nullable
    public static EventBus getEventBus() {
        return getInstance();
    }

    @Nullable
    public static EventBus getBus() {
        return getInstance();
    }

    @Nullable
    public static EventBus instance() {
        return getInstance();
    }
}
