package app.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 分享平台抽象接口。
 */
public interface SharePlatform {

    /** 平台标识名 */
    @NotNull
    String name();

    /** SDK 版本号 */
    int getSdkVersion();

    /** 是否已安装对应客户端 */
    boolean isInstalled(@NotNull Context context);

    /** 是否支持指定分享能力 */
    boolean supportsFeature(@Platform int platform);

    /** 初始化平台 SDK */
    void initialize(@NotNull Context context, @NotNull ShareConfig config);

    // ===== 分享能力 =====

    /** 文本分享 */
    void shareText(@NotNull ShareParams.TextShareParams params, @Nullable ShareCallback callback);

    /** 图片分享 */
    void shareImage(@NotNull ShareParams.ImageShareParams params, @Nullable ShareCallback callback);

    /** 链接分享 */
    void shareWebpage(@NotNull ShareParams.PageUrlShareParams params, @Nullable ShareCallback callback);

    /** 小程序分享 */
    void shareMiniProgram(@NotNull ShareParams.MiniProgramShareParams params, @Nullable ShareCallback callback);

    /** 音频分享 */
    void shareMusic(@NotNull ShareParams.ContentShareParams params, @Nullable ShareCallback callback);

    /** 视频分享 */
    void shareVideo(@NotNull ShareParams.WeappShareParams params, @Nullable ShareCallback callback);

    /** 文件分享 */
    void shareFile(@NotNull ShareParams.MiniAppShareParams params, @Nullable ShareCallback callback);

    // ===== Intent 处理 =====

    /** 处理平台 Intent 回调 */
    void handleIntent(@NotNull Intent data, @Nullable Activity activity);

}
