/*
 * Single no-argument callback a task can receive through setCallback.
 */
package app.startup;

public interface TaskCallback {
    void call();
}
