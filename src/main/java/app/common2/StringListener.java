package app.common2;

import annotations.NonNull2;

/**
 * There is one callback per outcome, and both mark their string argument NonNull2.
 */
public interface StringListener {
    void onFailure(@NonNull2 String s);

    void onSuccess(@NonNull2 String s);
}
