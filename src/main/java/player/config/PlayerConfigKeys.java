/*
 * Holds string keys under which player configuration, its reported value and its codec report are
 * stored, plus short identifiers for player kernels and decoding types.
 */
package player.config;

/**
 * 播放器配置键名定义。
 *
 * 包含配置键、报告键、内核与解码类型标识。
 */
public class PlayerConfigKeys {

    // ===== 配置键 =====

    /** 播放器配置值（通用） */
    public static final String CONFIG_KEY = "key_player_config_value";

    /** 播放器配置上报值 */
    public static final String CONFIG_REPORT_KEY = "key_player_config_report_value";

    /** 解码器配置上报值 */
    public static final String CONFIG_CODEC_KEY = "key_player_config_codec_value";

    // ===== 内核与解码类型标识 =====

    public static final String CODEC_EXO = "exo";
    public static final String CODEC_IJK = "ijk";
    public static final String CODEC_SOFT = "soft";
    public static final String CODEC_HARD = "hard";

}
