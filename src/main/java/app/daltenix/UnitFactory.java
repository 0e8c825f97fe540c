package app.daltenix;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class UnitFactory implements Function0 {
    public UnitFactory() {}

    @Override
    public final Object invoke() {
        // Returns the static Unit.INSTANCE on every call instead of building a new object.
        return Unit.INSTANCE;
    }

    public UnitFactory(int i) {}
}
