package bridge.functions;

import kotlin.jvm.functions.Function2;

/**
 * Builds the all-courses view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterF implements Function2 {
    public ItemPairConverterF() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.courseAllViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterF(int i) {
    }
}
