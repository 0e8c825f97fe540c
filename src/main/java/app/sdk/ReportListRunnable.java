/*
 * Posted by FallbackSdk.reportOrders; on the main looper it passes the order list and the stored
 * appId to the registry's postOrderNumbers.
 */
package app.sdk;

import java.util.List;

public class ReportListRunnable implements Runnable {
    public final FallbackSdk sdk;
    public final List orders;

    public ReportListRunnable(final FallbackSdk sdk, final List orders) {
        this.sdk = sdk;
        this.orders = orders;
    }

    @Override
    public void run() {
        this.sdk.registry.postOrderNumbers(this.orders, this.sdk.orderId);
    }
}
