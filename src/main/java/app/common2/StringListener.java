package app.common2;

import androidx.annotation.NonNull;

/**
 * There is one callback per outcome, and both mark their string argument NonNull.
 */
public interface StringListener {
    void onFailure(@NonNull String s);

    void onSuccess(@NonNull String s);
}
