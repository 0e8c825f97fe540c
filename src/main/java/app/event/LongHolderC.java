/*
 * Event model implementing ModelBase that carries one mutable long value, zero until set.
 */
package app.event;

public final class LongHolderC implements ModelBase {
    public long value;

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
