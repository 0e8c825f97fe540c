/*
 * Event model implementing ModelBase that holds one mutable long value, zero by default.
 */
package app.event;

public final class SeekTo implements ModelBase {
    public long value;

    public final long getValue() {
        return this.value;
    }

    public final void setValue(long value) {
        this.value = value;
    }
}
