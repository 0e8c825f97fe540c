package app.tts.config;

/**
 * TTS SDK构建配置
 *
 * 提供构建时自动生成的配置常量
 */
public final class TtsBuildConfig {
    /** 调试模式标志 */
    public static final boolean DEBUG = false;
    /** 应用包名 */
    public static final String APPLICATION_ID = "com.pandora.ttsdk";
    /** 构建类型 */
    public static final String BUILD_TYPE = "release";
    /** 版本标识 */
    public static final String FLAVOR = "player_premium";
}
