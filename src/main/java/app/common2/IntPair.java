package app.common2;

public final class IntPair {

    public final int a;

    public final int b;

    /**
     * Both fields are final, so an instance never changes after construction.
     */
    public IntPair(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public final int getFirst() {
        return b;
    }

    public final int getSecond() {
        return a;
    }
}
