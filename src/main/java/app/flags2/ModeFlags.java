package app.flags2;

/**
 * 模式标志接口
 *
 * 定义SDK运行模式标志
 */
public interface ModeFlags {

    /** 无模式 */
    int MODE_NONE = 0x00;

    /**
     * 已过时的模式标志
     */
    @Deprecated
    int MODE_LEGACY = 0x02;
    /** 模式4 */
    int MODE_FOUR = 0x04;
    /** 模式8 */
    int MODE_EIGHT = 0x08;
}
