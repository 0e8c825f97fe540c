/*
 * Callback contract for asynchronous work. onStart and onFinish mark where the work begins and
 * ends, and onResult passes a nullable value with an int status code and a nullable message.
 */
package app.callback;

import org.jetbrains.annotations.Nullable;

public interface ResultListener<T> {

    void onStart();

    void onFinish();

    void onResult(@Nullable T t, int code, @Nullable String msg);

    // fills in code 0 and a null message where the caller left them out
    final class DefaultImpls {
        /**
         * A non-null handler makes this throw instead of dispatching.
         */
        public static void onResult$default(ResultListener listener, Object result, int code, String msg, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onResult");
            }
            // The mask value 2 marks code as omitted and 4 marks msg as omitted, so a mask of 6
            // ends up calling onResult(result, 0, null).
            listener.onResult(result, (mask & 2) != 0 ? 0 : code, (mask & 4) != 0 ? null : msg);
        }
    }
}
