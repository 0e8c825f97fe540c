package payment;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents the request to auth.
 字符化的Map，key-value形式

 @appId @uid @token @sk @transNo
 */
public class AuthRequest {

    public static final String UID_KEY = "uid";

    public static final String SK_KEY = "sk";

    public static final String TOKEN_KEY = "token";

    public static final String APP_ID_KEY = "appId";

    public static final String TRANS_NO_KEY = "transNo";

    private String appId;

    private String uid;

    private String sk;

    private String token;

    private String transNo;

    /**
     * Used only by the Builder, which then fills the fields one by one.
     */
    private AuthRequest() {
    }

    /**
     * Construct a new instance of AuthRequest.
     *
     * @param uid The user id.
     * @param sk The user "session key".
     * @param token The user "access token".
     * @param appId The app id.
     */
    public AuthRequest(String uid, String sk, String token, String appId) {
        // transNo is left null here and can be set afterwards with setTransNo.
        this.uid = uid;
        this.sk = sk;
        this.token = token;
        this.appId = appId;
    }

    /**
     * @return The app id.
     */
    public String getAppId() {
        return this.appId;
    }

    /**
     * @return The uid.
     */
    public String getUid() {
        return this.uid;
    }

    /**
     * @return The user session key.
     */
    public String getSk() {
        return this.sk;
    }

    /**
     * @return The access token.
     */
    public String getToken() {
        return this.token;
    }

    /**
     * @return The transNo.
     */
    public String getTransNo() {
        return this.transNo;
    }

    /**
     * This method is used to set transNo.
     */
    public void setTransNo(String transNo) {
        // This is the only field the request itself lets callers change after construction.
        this.transNo = transNo;
    }

    /**
     * Convert this object to a map.
     *
     * @return A Map instance.
     */
    public Map toMap() {
        // All five keys are always present, and unset fields map to null.
        HashMap map = new HashMap();
        map.put(UID_KEY, this.uid);
        map.put(SK_KEY, this.sk);
        map.put(TOKEN_KEY, this.token);
        map.put(APP_ID_KEY, this.appId);
        map.put(TRANS_NO_KEY, this.transNo);
        return map;
    }

    /**
     * Builder class for AuthRequest. Used for static construction.
     */
    public static class Builder {

        /**
         * Construct a new instance of AuthRequest.Builder.
         */
        public Builder() {
            // The builder edits this single instance and build() returns it as is, so setter calls
            // after build() change the returned request.
            request = new AuthRequest();
        }

        private AuthRequest request;

        /**
         * Set app id.
         *
         * @param value The app id.
         * @return The Builder.
         */
        public Builder setAppId(String value) {
            this.request.appId = value;
            return this;
        }

        /**
         * Set uid.
         *
         * @param value The uid.
         * @return The Builder.
         */
        public Builder setUid(String value) {
            this.request.uid = value;
            return this;
        }

        /**
         * Set sk.
         *
         * @param value The user session key.
         * @return The Builder.
         */
        public Builder setSk(String value) {
            this.request.sk = value;
            return this;
        }

        /**
         * Set "access token".
         *
         * @param value The access token.
         * @return The Builder.
         */
        public Builder setToken(String value) {
            this.request.token = value;
            return this;
        }

        /**
         * Set "transNo".
         *
         * @param value The transNo.
         * @return The Builder.
         */
        public Builder setTransNo(String value) {
            this.request.transNo = value;
            return this;
        }

        /**
         * Build the AuthRequest after setting all information needed.
         *
         * @return The AuthRequest.
         */
        public AuthRequest build() {
            return this.request;
        }

    }
}
