package com.ks.belvabex.course.ui.view;

import app.event.PlayerEvent;

import org.jetbrains.annotations.NotNull;

/**
 * The event is annotated NotNull, so implementations need no null check.
 */
public interface ResultCallback {
    void onResult(@NotNull PlayerEvent event);
}
