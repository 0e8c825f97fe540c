/*
 * No-op Kotlin Function1 returning Unit.INSTANCE; its list type fits the onSuccess parameters of
 * HomeworkDataSource, so it can be passed there.
 */
package app.homework;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class UnitListConsumer implements Function1<List<? extends Object>, Unit> {
    public UnitListConsumer() {
    }

    /** Ignores the received list. */
    @Override
    public final Unit invoke(final List<? extends Object> mediaList) {
        return Unit.INSTANCE;
    }

    public UnitListConsumer(int unused) {
    }
}
