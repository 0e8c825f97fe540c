package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the all-courses view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterF implements p_2 {
    public ItemPairConverterF() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.courseAllViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterF(int i) {
    }
}
