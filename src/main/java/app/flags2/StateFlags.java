/*
 * Integer state constants; each nonzero value is a single distinct bit.
 */
package app.flags2;

/**
 * 状态标志接口
 *
 * 定义SDK内部状态标志
 */
public interface StateFlags {

    /** 无状态 */
    int FLAG_NONE = 0x00;
    int FLAG_TWO = 0x02;
    int FLAG_FOUR = 0x04;
}
