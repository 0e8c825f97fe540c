/*
 * Three integer mode codes, 1 to 3, kept as shared constants.
 */
package app.common.mode;

/**
 *
 * 文件名：ModeConstants
 * <p>
 * 功能：模式
 *
 */
public final class ModeConstants {
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_THIRD = 3;
}
