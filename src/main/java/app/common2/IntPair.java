/*
 * Holds two immutable ints exposed as public fields and through matching getters.
 */
package app.common2;

public final class IntPair {

    public final int second;

    public final int first;

    /**
     * Arguments arrive as (second, first), so new IntPair(3, 7) gives getFirst() 7 and getSecond()
     * 3.
     */
    public IntPair(int second, int first) {
        this.second = second;
        this.first = first;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
