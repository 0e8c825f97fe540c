package app.share;

import org.jetbrains.annotations.Nullable;

/**
 * 平台工厂接口。
 */
public interface PlatformFactory {

    /** 根据标识创建对应的平台实例 */
    @Nullable
    SharePlatform createPlatform(@ShareMode int mode);
}
