package app.permission3;

import annotations.NonNull2;

import java.util.List;

/**
 * The add and remove callbacks take lists marked NonNull2, and onClear takes no argument.
 */
public interface OrderListener {
    void onAddOrders(@NonNull2 List<String> list);

    void onClear();

    void onRemoveOrders(@NonNull2 List<String> list);

    void onSelect(@NonNull2 PermissionRequest2 request2);
}
