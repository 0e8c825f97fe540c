package app.share;

/** Share set-up handed to each platform: the app id and secret (set in a chain) and an open id. */
public class ShareConfig {
    private String appId;
    private String appSecret;
    private String openId;

    public ShareConfig(int flag) {
    }

    public ShareConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public ShareConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public String getAppId() {
        return appId;
    }

    public String getOpenId() {
        return openId;
    }
}
