/*
 * Keeps the set of live AIEngineCallback objects so they can be detached one at a time or all at
 * once. Detaching a non-null callback also clears its relay.
 */
package app.speech.engine;

import java.util.HashSet;

/**
 * 回调注册表
 */
public class CallbackRegistry {
    public final HashSet<AIEngineCallback> callbacks = new HashSet<>();

    public void register(AIEngineCallback callback) {
        if (callback != null) {
            synchronized (this.callbacks) {
                this.callbacks.add(callback);
            }
        }
    }

    public void unregister(AIEngineCallback callback) {
        if (callback != null) {
            callback.clearRelay();
            synchronized (this.callbacks) {
                this.callbacks.remove(callback);
            }
        }
    }

    public void clearAll() {
        // Copies the set under the lock and calls clearRelay only after releasing it, so no
        // callback code runs while callbacks is locked.
        HashSet<AIEngineCallback> toRemove = null;
        synchronized (this.callbacks) {
            for (AIEngineCallback callback : this.callbacks) {
                if (toRemove == null) {
                    toRemove = new HashSet<>();
                }
                toRemove.add(callback);
            }
            this.callbacks.clear();
        }
        if (toRemove != null) {
            for (AIEngineCallback callback : toRemove) {
                callback.clearRelay();
            }
        }
    }
}
