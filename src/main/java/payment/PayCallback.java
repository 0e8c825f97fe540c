package payment;

/**
 * This interface provides listener uesd for notifying the result of payment.
 */
public interface PayCallback {

    void onStart();

    /**
     * Carries both order numbers, in the same order as OrderInfo's orderNumber and cpOrderNumber.
     */
    void onPayResult(String orderNumber, String cpOrderNumber, String message);

    void onError(int errorCode);
}
