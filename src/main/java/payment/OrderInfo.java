/*
 * Holds the outcome of one order: the platform and CP order numbers, the amount, a pay status, an
 * agreement number, extra data and a status code. Instances come from the nested Builder, either
 * directly or through fromMap and fromResponse. Those two copy only the three order fields and get
 * PAY_UNTREATED as their status. toMap writes back only those same three fields, under the keys
 * fromMap reads, so they survive a map round trip. isValid checks only those three fields.
 */
package payment;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the payment result to send to cp.
 */
public class OrderInfo implements Validatable {

    /**
     * 支付成功
     */
    public static final int STATUS_SUCCESS = 0;

    /**
     * 支付失败
     */
    public static final int STATUS_FAILED = 1;

    /**
     * 支付成功，查询订单失败
     */
    public static final int STATUS_QUERY_FAILED = 2;

    /**
     * 未处理
     */
    public static final int STATUS_UNTREATED = 3;

    /**
     * fromMap reads these three keys and toMap writes them, so both stay in step.
     */
    public static final String ORDER_NUMBER_KEY = "orderNumber";

    public static final String CP_ORDER_NUMBER_KEY = "cpOrderNumber";

    public static final String ORDER_AMOUNT_KEY = "orderAmount";

    private String orderNumber;

    private String cpOrderNumber;

    private String orderAmount;

    /**
     * The only field that can still change after build, through setPayStatus.
     */
    private PayStatus payStatus;

    private String agreementNo;

    private String extraData;

    /**
     * This is separate from payStatus and stays 0 unless setStatusCode is called.
     */
    private int statusCode;

    /**
     * Each constant's code matches the STATUS_ int of the same meaning, for example PAY_FAILED is
     * 1 like STATUS_FAILED.
     */
    public enum PayStatus {

        PAY_SUCCESS(0),
        PAY_FAILED(1),
        QUERY_FAILED(2),
        PAY_UNTREATED(3);

        private int code;

        PayStatus(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    /**
     * Build a OrderInfo from a map.
     */
    public static OrderInfo fromMap(Map map) {
        // A null map gives a null result, not an empty order, so callers must check for it.
        if (map == null) {
            return null;
        }
        // The Builder takes the CP order number first. A missing key leaves that field null, and a
        // value that is not a String throws ClassCastException on the cast.
        Builder builder = new Builder(
                (String) map.get(CP_ORDER_NUMBER_KEY),
                (String) map.get(ORDER_NUMBER_KEY),
                (String) map.get(ORDER_AMOUNT_KEY));
        return builder.build();
    }

    /**
     * Build a OrderInfo from pay params.
     */
    public static OrderInfo fromResponse(PayParams payParams){
        // As in fromMap, null input gives null instead of an empty order.
        if (payParams == null){
            return null;
        }
        Builder builder = new Builder(
                payParams.getCpOrderNumber(),
                payParams.getOrderNumber(),
                payParams.getOrderAmount());
        return builder.build();
    }




    public static class Builder {
        private String cpOrderNumber;
        private String orderNumber;
        private String orderAmount;
        private PayStatus payStatus;
        private String agreementNo;
        private String extraData;
        private int statusCode;

        /**
         * Unlike the three-argument constructor, this one leaves payStatus null until setPayStatus
         * is called.
         */
        public Builder() {
        }

        public Builder(String cpOrderNumber, String orderNumber, String orderAmount) {
            this.cpOrderNumber = cpOrderNumber;
            this.orderNumber = orderNumber;
            this.orderAmount = orderAmount;
            // The three-argument constructor starts the order as PAY_UNTREATED (code 3).
            this.payStatus = PayStatus.PAY_UNTREATED;
        }

        public Builder setCpOrderNumber(String cpOrderNumber) {
            this.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            this.orderAmount = orderAmount;
            return this;
        }

        public Builder setPayStatus(PayStatus payStatus) {
            this.payStatus = payStatus;
            return this;
        }

        public Builder setAgreementNo(String agreementNo) {
            this.agreementNo = agreementNo;
            return this;
        }

        public Builder setExtraData(String extraData) {
            this.extraData = extraData;
            return this;
        }

        public Builder setStatusCode(int statusCode) {
            this.statusCode = statusCode;
            return this;
        }

        /**
         * Each call makes a new OrderInfo from the builder's current values, so one builder can
         * produce several orders.
         */
        public OrderInfo build() {
            return new OrderInfo(this);
        }
    }

    public String getAgreementNo() {
        return agreementNo;
    }

    public String getExtraData() {
        return extraData;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public PayStatus getPayStatus() {
        return payStatus;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    /**
     * Every builder field is copied here, so changing the builder later does not affect this
     * order.
     */
    public OrderInfo(Builder builder) {
        cpOrderNumber = builder.cpOrderNumber;
        orderNumber = builder.orderNumber;
        orderAmount = builder.orderAmount;
        payStatus = builder.payStatus;
        agreementNo = builder.agreementNo;
        extraData = builder.extraData;
        statusCode = builder.statusCode;
    }

    public void setPayStatus(PayStatus payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * Convert this object to a map.
     *
     * @return OrderInfo as a map.
     */
    public Map toMap() {
        // agreementNo, extraData, payStatus and statusCode are left out of the map.
        Map map = new HashMap();
        map.put(ORDER_AMOUNT_KEY, orderAmount);
        map.put(ORDER_NUMBER_KEY, orderNumber);
        map.put(CP_ORDER_NUMBER_KEY, cpOrderNumber);
        return map;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty counts both null and "" as empty, so an order with amount "" is
        // invalid even when both numbers are set.
        return !(TextUtils.isEmpty(cpOrderNumber)
                || TextUtils.isEmpty(orderAmount)
                || TextUtils.isEmpty(orderNumber));
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CpOrderNumber:").append(cpOrderNumber).append("\n");
        // orderNumber is printed under the label TransNo, and orderAmount under ProductPrice.
        sb.append("TransNo:").append(orderNumber).append("\n");
        sb.append("ProductPrice:").append(orderAmount).append("\n");
        sb.append("AgreementNo:").append(agreementNo);
        return sb.toString();
    }

}
