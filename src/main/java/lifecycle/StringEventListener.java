/*
 * Listener contract taking a message, an event string, and a loading-dismiss signal.
 */
package lifecycle;

import androidx.annotation.NonNull;

public interface StringEventListener {
    
    void showMessage(@NonNull String msg);
    
    void handleEvent(@NonNull String event);

    void dismissLoading();
    
}
