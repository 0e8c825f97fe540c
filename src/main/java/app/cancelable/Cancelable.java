/*
 * Contract for an operation that can be started and later cancelled.
 */
package app.cancelable;

public interface Cancelable {

    /**
     * 执行
     */
    void execute();


    /**
     * 取消
     */
    void cancel();

}
