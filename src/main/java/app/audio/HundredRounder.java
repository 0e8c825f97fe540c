package app.audio;

public final class HundredRounder {
    @org.jetbrains.annotations.NotNull
    public static final HundredRounder instance = new HundredRounder();

    /**
     * Divides as a double so the fraction reaches roundToInt, then multiplies the result back by 100.
     */
    public static int roundToHundred(int number) {
        return kotlin.math.MathKt.roundToInt(number / 100.0) * 100;
    }
}
