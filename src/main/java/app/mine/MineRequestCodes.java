/*
 * Holds two int constants, 1 and 2, for use by other code.
 */
package app.mine;

public final class MineRequestCodes {

    public static final int FIRST_TYPE = 1;

    public static final int SECOND_TYPE = 2;
}
