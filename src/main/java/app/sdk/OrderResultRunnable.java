/*
 * Posted by FallbackSdk.setChannel; on the main looper it asks the registry for the status of
 * orderNumber, passing the stored appId.
 */
package app.sdk;

public class OrderResultRunnable implements Runnable {

    public final FallbackSdk sdk;
    public final String orderNumber;

    public OrderResultRunnable(final FallbackSdk sdk, final String orderNumber) {
        this.sdk = sdk;
        this.orderNumber = orderNumber;
    }

    @Override
    public void run() {
        this.sdk.registry.queryOrderStatus(this.orderNumber, this.sdk.orderId);
    }
}
