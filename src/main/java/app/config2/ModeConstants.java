/*
 * Holds three int level constants spaced ten apart, plus a shared INSTANCE built through the
 * constructor whose int argument is ignored.
 */
package app.config2;

import org.jetbrains.annotations.NotNull;

public final class ModeConstants {
    public static final int LEVEL_LOW = 10;
    public static final int LEVEL_MEDIUM = 20;
    public static final int LEVEL_HIGH = 30;

    @NotNull
    public static final ModeConstants INSTANCE = new ModeConstants(0);

    public ModeConstants(){

    }

    public ModeConstants(int i) {
    }
}
