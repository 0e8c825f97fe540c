package app.homework;

import java.util.List;

import app.callback3.l_2;
import yt.r2_2;

public final class UnitListConsumer implements l_2<List<? extends Object>, r2_2> {
    public UnitListConsumer() {
    }

    /** Ignores the received list. */
    @Override
    public final r2_2 invoke(final List<? extends Object> mediaList) {
        // The list is never read, so null, empty or full input all return the same value.
        r2_2 result = r2_2.a;
        return result;
    }

    public UnitListConsumer(int unused) {
    }
}
