// Stand-in for LitePal (org.litepal, not served): runs a find off the main thread and hands the rows to
// the listener on the main thread.
package org.litepal.crud.async;

import android.os.Handler;
import android.os.Looper;
import java.util.List;
import java.util.concurrent.Callable;
import org.litepal.crud.callback.FindMultiCallback;

public class FindMultiExecutor<T> {
    private final Callable<List<T>> query;

    public FindMultiExecutor(Callable<List<T>> query) {
        this.query = query;
    }

    public void listen(FindMultiCallback<T> callback) {
        new Thread(() -> {
            try {
                List<T> rows = query.call();
                new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(rows));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }).start();
    }
}
