package app.permission3;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The add and remove callbacks take lists marked NonNull, and onClear takes no argument.
 */
public interface OrderListener {
    void onAddOrders(@NonNull List<String> list);

    void onClear();

    void onRemoveOrders(@NonNull List<String> list);

    void onSelect(@NonNull PermissionRequest2 request2);
}
