package payment;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the request to make payment.
 */
public class SignRequest implements Validatable {

    public static final String APP_ID_KEY = "appId";

    public static final String SIGNATURE_KEY = "signature";

    public static final String SIGN_NOTIFY_URL_KEY = "signNotifyUrl";

    public static final String CP_AGREEMENT_NO_KEY = "cpAgreementNo";

    public static final String PAY_CHANNEL_KEY = "payChannel";

    public static final String UID_KEY = "uid";


    private String appId;

    private String cpAgreementNo;

    private String payChannel;

    private String uid;

    /**
     * 用户定义的扩展参数
     */
    private Map extraParams;

    private String signature;

    private String signNotifyUrl;


    /**
     * Private, so instances come only from the Builder.
     */
    private SignRequest(){}

    /**
     * Builder class for SignRequest. Used for static construction.
     */
    public static class Builder {

        /**
         * Construct a new instance of SignRequest.Builder.
         */
        public Builder(){
            // The builder holds the request object itself rather than its own copy of the fields.
            request = new SignRequest();
        }

        /**
         * Wraps an existing request, and the setters then change that request in place.
         */
        public Builder(SignRequest request) {
            this.request = request;
        }

        private SignRequest request;

        /**
         * Set app id for this request.
         */
        public Builder setAppId(String value) {
            request.appId = value;
            return this;
        }

        /**
         * Set signature for this request.
         */
        public Builder setSignature(String value) {
            request.signature = value;
            return this;
        }

        /**
         * Set notification URL for this sign request.
         */
        public Builder setSignNotifyUrl(String value) {
            request.signNotifyUrl = value;
            return this;
        }

        /**
         * Set CP agreement number for this request.
         */
        public Builder setCpAgreementNo(String value) {
            request.cpAgreementNo = value;
            return this;
        }

        /**
         * Set pay channel for this request.
         */
        public Builder setPayChannel(int value) {
            // Stored as the decimal string, so 3 becomes "3". Once set, it never fails the empty
            // check in isValid.
            request.payChannel = String.valueOf(value);
            return this;
        }

        /**
         * Set user id for this request.
         */
        public Builder setUid(String value) {
            request.uid = value;
            return this;
        }

        /**
         * Add additional parameters if need; empty keys are ignored.
         */
        public Builder addExtraParam(String key, String value) {
            // The map is created even when the key is then ignored. A null value is stored as
            // given.
            if (request.extraParams == null) {
                request.extraParams = new HashMap();
            }
            if (!TextUtils.isEmpty(key)) {
                request.extraParams.put(key, value);
            }
            return this;
        }

        /**
         * Build a SignRequest after setting all information needed.
         *
         * @return SignRequest object.
         */
        public SignRequest build() {
            // Returns the same instance every time, so setter calls after build() still change the
            // returned request.
            return request;
        }

    }

    @Override
    public boolean isValid() {
        // signNotifyUrl and the extra params are optional; the other five fields must be
        // non-empty.
        return !(TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(signature)
                || TextUtils.isEmpty(payChannel)
                || TextUtils.isEmpty(cpAgreementNo)
                || TextUtils.isEmpty(uid));
    }

    /**
     * @return An @String app id.
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @return An @String CP agreement No.
     */
    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    /**
     * @return An @String uid.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Convert this object to a map.
     *
     * @return A Map instance.
     */
    public Map toMap() {
        HashMap map = new HashMap();
        map.put(APP_ID_KEY, appId);
        map.put(SIGNATURE_KEY, signature);
        // Unset fields are written as null values rather than left out.
        map.put(SIGN_NOTIFY_URL_KEY, signNotifyUrl);
        map.put(CP_AGREEMENT_NO_KEY, cpAgreementNo);
        map.put(PAY_CHANNEL_KEY, payChannel);
        map.put(UID_KEY, uid);
        if (extraParams != null) {
            // Extras are added last, so an extra key such as "uid" overwrites the standard entry.
            map.putAll(extraParams);
        }
        return map;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("appId").append(" = ").append(appId).append(" ");
        builder.append("platformSignature").append(" = ").append(signature).append(" ");
        builder.append("SignNotifyUrl").append(" = ").append(signNotifyUrl).append(" ");
        builder.append("CpAgreementNo").append(" = ").append(cpAgreementNo).append(" ");
        builder.append("PayChannel").append(" = ").append(payChannel).append(" ");
        builder.append("Uid").append(" = ").append(uid);
        return builder.toString();
    }

}
