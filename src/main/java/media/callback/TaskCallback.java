package media.callback;

/**
 * Progress of one media task (cut, mix, compress, replace audio …), told by its task id.
 * Every step has an empty default, so a listener overrides only the steps it needs.
 */
public interface TaskCallback {
    default void onStart(String taskId) {
    }

    default void onProgress(String taskId, int progress) {
    }

    default void onError(String taskId, String errorMsg) {
    }

    default void onFinish(String taskId, boolean isSuccess, String resultPath) {
    }
}
