package app.holder;

import annotations.NonNull2;
import annotations.Nullable2;

import events.EventBus;

import kotlin.Unit;

public final class ChannelStoreHolder {
    @NonNull2
    public static final ChannelStoreHolder INSTANCE = new ChannelStoreHolder(0);

    @Nullable2
    public static volatile EventBus instance;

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
}
