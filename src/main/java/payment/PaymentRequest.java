package payment;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the payment request.
 */
public class PaymentRequest implements Validatable {

    public static final String VERSION_KEY = "version";

    public static final String SIGN_METHOD_KEY = "signMethod";

    public static final String SIGNATURE_KEY = "signature";

    public static final String APP_ID_KEY = "appId";

    public static final String CP_ID_KEY = "cpId";

    public static final String ORDER_NUMBER_KEY = "orderNumber";

    public static final String CP_ORDER_NUMBER_KEY = "cpOrderNumber";

    public static final String ORDER_AMOUNT_KEY = "orderAmount";

    private String appId;

    private String cpId;

    private String transNo;

    /**
     * CP order number
     * CP订单号
     */
    private String cpOrderNo;

    /**
     * Product price.
     * 产品价格，一个字符串
     */
    private String productPrice;

    /**
     * Signature string.
     * 签名的内容
     */
    private String signature;

    /**
     * Defaults are set by the Builder.
     */
    private String signMethod;
    private String version;


    /**
     * Unlike the SignRequest builder, this one keeps its own fields, and build() makes a new
     * request each time.
     */
    public static class Builder {


        private String appId;

        private String cpId;

        private String cpOrderNo;

        private String transNo;

        private String productPrice;

        private String signature;

        private String signMethod;

        private String version;

        /**
         * Construct a new instance of PaymentRequest.Builder.
         *
         * @param signature The signature.
         */
        public Builder(String signature) {
            this.signature = signature;
            // These are defaults. isValid checks neither version nor signMethod, so setting either
            // to null still passes validation.
            this.version = "1.0.0";
            this.signMethod = "MD5";
        }

        /**
         * Set app id for this order, a string.
         *
         * @param value The app id
         * @return The Builder.
         */
        public Builder setAppId(String value) {
            this.appId = value;
            return this;
        }

        /**
         * Set CP id for this order, a string.
         *
         * @param value The CP id
         * @return The Builder.
         */
        public Builder setCpId(String value) {
            this.cpId = value;
            return this;
        }

        /**
         * Set CP order number for this order, a string.
         *
         * @param value The CP order number.
         * @return The Builder.
         */
        public Builder setCpOrderNo(String value) {
            this.cpOrderNo = value;
            return this;
        }

        /**
         * Set product price for this order, a string.
         *
         * @param value The product price.
         * @return The Builder.
         */
        public Builder setProductPrice(String value) {
            this.productPrice = value;
            return this;
        }

        /**
         * Set transaction number for this order, a string.
         *
         * @param value The transaction number.
         * @return The Builder.
         */
        public Builder setTransNo(String value) {
            this.transNo = value;
            return this;
        }

        /**
         * Set signature method for this order, a string.
         *
         * @param value The signature method.
         * @return The Builder.
         */
        public Builder setSignMethod(String value) {
            this.signMethod = value;
            return this;
        }

        /**
         * Set version for this order, a string.
         *
         * @param value The version.
         * @return The Builder.
         */
        public Builder setVersion(String value) {
            this.version = value;
            return this;
        }

        /**
         * Build a paymentRequest after setting all information needed.
         *
         * @return The PaymentRequest.
         */
        public PaymentRequest build() {
            return new PaymentRequest(this);
        }

        // ----------------------------------------------------------
        // Static

        /**
         * @param request
         * @return The app id
         */
        public static String getAppId(Builder request) {
            // A null builder makes these static accessors throw NullPointerException.
            return request.appId;
        }

        /**
         * @param request
         * @return The cp id
         */
        public static String getCpId(Builder request) {
            return request.cpId;
        }

        /**
         * @param request
         * @return The cp order number
         */
        public static String getCpOrderNo(Builder request) {
            return request.cpOrderNo;
        }

        /**
         * @param request
         * @return The transaction number
         */
        public static String getTransNo(Builder request) {
            return request.transNo;
        }

        /**
         * @param request
         * @return The product price.
         */
        public static String getProductPrice(Builder request) {
            return request.productPrice;
        }

        /**
         * @param request
         * @return The signature
         */
        public static String getSignature(Builder request) {
            return request.signature;
        }

        /**
         * @param request
         * @return The signature method
         */
        public static String getSignMethod(Builder request) {
            return request.signMethod;
        }

        /**
         * @param request
         * @return The version
         */
        public static String getVersion(Builder request) {
            return request.version;
        }
    }

    /**
     * Construct a new instance of PaymentRequest.
     *
     * @param builder The builder to construct.
     */
    public PaymentRequest(Builder builder) {

        // Fields are read once, so reusing the builder afterwards does not change this request.
        this.appId = Builder.getAppId(builder);
        this.cpId = Builder.getCpId(builder);
        this.cpOrderNo = Builder.getCpOrderNo(builder);
        this.transNo = Builder.getTransNo(builder);
        this.productPrice = Builder.getProductPrice(builder);
        this.signature = Builder.getSignature(builder);
        this.signMethod = Builder.getSignMethod(builder);
        this.version = Builder.getVersion(builder);
    }

    /**
     * @return True if this object has necessary fields.
     */
    @Override
    public boolean isValid() {
        // Six fields must be non-empty, and both null and "" fail. signMethod and version are not
        // checked.
        return !(TextUtils.isEmpty(this.appId)
                || TextUtils.isEmpty(this.cpOrderNo)
                || TextUtils.isEmpty(this.productPrice)
                || TextUtils.isEmpty(this.transNo)
                || TextUtils.isEmpty(this.cpId)
                || TextUtils.isEmpty(this.signature));
    }

    /**
     * @return The app id.
     */
    public String getAppId() {
        return this.appId;
    }

    /**
     * @return The cp id.
     */
    public String getCpId() {
        return this.cpId;
    }

    /**
     * @return The cp order number.
     */
    public String getCpOrderNo() {
        return this.cpOrderNo;
    }

    /**
     * @return The product price.
     */
    public String getProductPrice() {
        return this.productPrice;
    }

    /**
     * @return The signature method.
     */
    public String getSignMethod() {
        return this.signMethod;
    }

    /**
     * @return The signature.
     */
    public String getSignature() {
        return this.signature;
    }

    /**
     * @return The transaction number.
     */
    public String getTransNo() {
        return this.transNo;
    }

    /**
     * @return The version.
     */
    public String getVersion() {
        return this.version;
    }

    /**
     * Convert this object to a map.
     *
     * @return A Map instance.
     */
    public Map toMap() {
        HashMap map = new HashMap();
        // Unset fields are stored as null entries rather than left out.
        map.put(APP_ID_KEY, this.appId);
        // Keys differ from the field names: productPrice goes under "orderAmount" and transNo
        // under "orderNumber". These are the same key strings OrderInfo uses, so OrderInfo.fromMap
        // on this map fills all three of its order fields.
        map.put(ORDER_AMOUNT_KEY, this.productPrice);
        map.put(ORDER_NUMBER_KEY, this.transNo);
        map.put(CP_ORDER_NUMBER_KEY, this.cpOrderNo);
        map.put(CP_ID_KEY, this.cpId);
        map.put(SIGNATURE_KEY, this.signature);
        map.put(SIGN_METHOD_KEY, this.signMethod);
        map.put(VERSION_KEY, this.version);
        return map;
    }

    @Override
    public String toString() {

        /**
         * appId = ***** CpId = ***** productPrice = ***** transNo = ***** Signature = ***** cpOrderNo = *****
         */
        StringBuilder builder = new StringBuilder();
        // signMethod and version are not included.
        builder.append("appId").append(" = ").append(appId).append(" ");
        builder.append("CpId").append(" = ").append(cpId).append(" ");
        builder.append("productPrice").append(" = ").append(productPrice).append(" ");
        builder.append("transNo").append(" = ").append(transNo).append(" ");
        builder.append("Signature").append(" = ").append(signature).append(" ");
        builder.append("cpOrderNo").append(" = ").append(cpOrderNo);
        return builder.toString();
    }
}
