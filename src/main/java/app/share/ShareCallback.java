package app.share;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享/授权通用回调接口。
 */
public interface ShareCallback {

    /** 状态变更通知 */
    void onStateChanged(@ShareMode int state);

    /** 结果输出 */
    void onShareResult(@Nullable SharePlatform platform, @Nullable ShareParams params);

    /** 错误通知 */
    void onError(@ShareMode int code, @NotNull String message);

    /** 消息通知 */
    void onMessage(@Nullable String message);

    /** 通知 */
    void onNotify(@ShareMode int type, @Nullable String message);
}
