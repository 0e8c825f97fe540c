/*
 * Mutable bag of common request fields: timestamp, version, user id, token, nonce, signature,
 * channel and an extras map. All are nullable. Each has a plain getter and setter with no
 * validation, and nothing here is derived from another field, so every value, the signature
 * included, must be supplied by the caller.
 */
package app.request.params;

import androidx.annotation.Nullable;

import java.util.Map;

public class RequestParams {
    /**
     * timestamp
     */
    public @Nullable String timestamp;
    /**
     * version
     */
    public @Nullable String version;
    /**
     * userId
     */
    public @Nullable String userId;
    /**
     * token
     */
    public @Nullable String token;
    /**
     * nonce
     */
    public @Nullable String nonce;
    /**
     * Set only through setSign; nothing in this class computes it from the other fields.
     */
    public @Nullable String sign;
    /**
     * The wildcard value type lets callers store a map of any value type, for example Map<String,
     * String>.
     */
    public @Nullable Map<String, ? extends Object> extras;
    public @Nullable String channel;

    public final @Nullable String getChannel() {
        return this.channel;
    }

    /**
     * Unchecked cast to Object values. The stored map itself is returned, not a copy, so changes
     * made through it reach the same instance the setter received.
     */
    public final @Nullable Map<String, Object> getExtras() {
        return (Map<String, Object>)this.extras;
    }

    public final @Nullable String getSign() {
        return this.sign;
    }

    public final void setChannel(@Nullable String channel) {
        this.channel = channel;
    }

    public final void setExtras(@Nullable Map<String, ? extends Object> extras) {
        this.extras = extras;
    }

    public final void setSign(@Nullable String sign) {
        this.sign = sign;
    }


    public final @Nullable String getToken() {
        return this.token;
    }
    public final @Nullable String getNonce() {
        return this.nonce;
    }
    public final @Nullable String getTimestamp() { return this.timestamp; }
    public final @Nullable String getVersion() { return this.version;    }
    public final @Nullable String getUserId() { return this.userId; }

    public final void setToken(@Nullable String token) {
        this.token = token;
    }
    public final void setNonce(@Nullable String nonce) {
        this.nonce = nonce;
    }
    public final void setTimestamp(@Nullable String timestamp) {
        this.timestamp = timestamp;
    }
    public final void setVersion(@Nullable String version) {
        this.version = version;
    }
    public final void setUserId(@Nullable String userId) {
        this.userId = userId;
    }


}
