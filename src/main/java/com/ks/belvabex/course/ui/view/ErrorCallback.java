/*
 * Callback with one argument-free method, onError, signalling that an error happened.
 */
package com.ks.belvabex.course.ui.view;

public interface ErrorCallback {
    void onError();
}
