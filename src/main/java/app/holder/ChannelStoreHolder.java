package app.holder;

import annotations.NonNull2;
import annotations.Nullable2;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public final class ChannelStoreHolder {
    @NonNull2
    public static final ChannelStoreHolder INSTANCE = new ChannelStoreHolder(0);

    @Nullable2
    public static volatile EventBus instance;

    /** The bus getInstance() gives, for the callers that read it as a field; creating it also sets instance. */
    @Nullable2
    public static final EventBus eventBus = getInstance();

    public ChannelStoreHolder() {
    }

    /**
     * Double-checked lazy creation; volatile makes a finished EventBus visible to threads skipping
     * the lock.
     */
    @Nullable2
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

    public ChannelStoreHolder(int i) {
    }

    /* The same bus under the other names its callers use. */
    @Nullable2
    public static EventBus get() {
        return getInstance();
    }

    @Nullable2
    public static EventBus getEventBus() {
        return getInstance();
    }

    @Nullable2
    public static EventBus getBus() {
        return getInstance();
    }

    @Nullable2
    public static EventBus instance() {
        return getInstance();
    }
}
