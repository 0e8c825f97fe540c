/*
 * Callback pair telling a listener whether a selection was confirmed or cancelled.
 */
package app.selection;

/**
 * 选择监听器
 */
public interface SelectionListener {
    void onConfirm();
    void onCancel();
}
