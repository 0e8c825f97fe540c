package payment;

/**
 * This interface provides callback used for a result of order.
 */
public interface OrderCallback {

    /**
     * Delivers a result code together with the OrderInfo it applies to.
     */
    void onResult(int code, OrderInfo order);
}
