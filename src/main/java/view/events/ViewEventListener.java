/*
 * Receives view events carrying a float value, an action type and a category, shown-notices with a
 * label, and a destroy signal.
 */
package view.events;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * 视图事件监听器
 */
public interface ViewEventListener {
    void onViewEvent(@NotNull View view, float value,
                     @NotNull String actionType, @NotNull String category);
    void onViewShown(@NotNull View view, @NotNull String label);
    void onDestroy();
}
