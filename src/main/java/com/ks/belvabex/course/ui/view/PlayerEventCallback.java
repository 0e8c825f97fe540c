/*
 * Callback that receives each PlayerEvent through onPlayerEvent; the event is declared non-null.
 */
package com.ks.belvabex.course.ui.view;

import app.event.PlayerEvent;

import org.jetbrains.annotations.NotNull;

public interface PlayerEventCallback {
    void onPlayerEvent(@NotNull PlayerEvent event);
}
