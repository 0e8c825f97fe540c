/*
 * Holds the share module's log tag, with a static getter returning the same string.
 */
package app.share;

import org.jetbrains.annotations.NotNull;

/**
 * 分享模块日志标签定义。
 */
public final class ShareTags {

    @NotNull
    public static final String TAG = "Ks_Share";

    @NotNull
    public static final String getTag() {
        return TAG;
    }
}
