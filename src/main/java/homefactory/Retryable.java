/*
 * Contract for an object whose last operation can be retried.
 */
package homefactory;

public interface Retryable {
    public void retry();
}
