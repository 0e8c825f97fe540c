package net;

/**
 * Answer of one HTTP call. A failure goes to onFailure; listeners that name it onError get it
 * there instead.
 */
public interface RequestListener {
    void onSuccess(JsonResult result);

    default void onFailure(ErrorResponse error) {
        onError(error);
    }

    default void onError(ErrorResponse error) {
    }
}
