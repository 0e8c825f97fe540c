/*
 * Runs on the main looper through ConfigManager.notifyListeners. It calls each registered listener
 * once and then empties the list, so each registration fires only once.
 */
package com.vivo.unionsdk.config;

public class ListenerNotifier implements Runnable {
    public final ConfigManager manager;

    public ListenerNotifier(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        for (ConfigManager.DoneListener listener : manager.listeners) {
            listener.onFinished();
        }
        manager.listeners.clear();
    }
}
