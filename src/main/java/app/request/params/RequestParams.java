package app.request.params;

import annotations.Nullable2;

import java.util.Map;

/**
 * Common request fields, all nullable. Each field is public and also has a plain getter and
 * setter, so either path can change it.
 */
public class RequestParams {
    /**
     * timestamp
     */
    public @Nullable2 String timestamp;
    /**
     * version
     */
    public @Nullable2 String version;
    /**
     * userId
     */
    public @Nullable2 String userId;
    /**
     * token
     */
    public @Nullable2 String token;
    /**
     * nonce
     */
    public @Nullable2 String nonce;
    public @Nullable2 String sign;
    /**
     * Any value type is accepted here; getExtras hands it back typed as Map<String, Object>.
     */
    public @Nullable2 Map<String, ? extends Object> extras;
    public @Nullable2 String channel;

    public final @Nullable2 String getChannel() {
        return this.channel;
    }

    /**
     * The cast is unchecked and returns the stored map itself, not a copy, so writes through it
     * reach extras.
     */
    public final @Nullable2 Map<String, Object> getExtras() {
        return (Map<String, Object>)this.extras;
    }

    public final @Nullable2 String getSign() {
        return this.sign;
    }

    public final void setChannel(@Nullable2 String channel) {
        this.channel = channel;
    }

    public final void setExtras(@Nullable2 Map<String, ? extends Object> extras) {
        this.extras = extras;
    }

    public final void setSign(@Nullable2 String sign) {
        this.sign = sign;
    }


    public final @Nullable2 String getToken() {
        return this.token;
    }
    public final @Nullable2 String getNonce() {
        return this.nonce;
    }
    public final @Nullable2 String getTimestamp() { return this.timestamp; }
    public final @Nullable2 String getVersion() { return this.version;    }
    public final @Nullable2 String getUserId() { return this.userId; }

    public final void setToken(@Nullable2 String token) {
        this.token = token;
    }
    public final void setNonce(@Nullable2 String nonce) {
        this.nonce = nonce;
    }
    public final void setTimestamp(@Nullable2 String timestamp) {
        this.timestamp = timestamp;
    }
    public final void setVersion(@Nullable2 String version) {
        this.version = version;
    }
    public final void setUserId(@Nullable2 String userId) {
        this.userId = userId;
    }


}
