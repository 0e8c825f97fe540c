package bridge.functions;

import kotlin.jvm.functions.Function2;

/**
 * Builds the person view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterC implements Function2 {
    public ItemPairConverterC() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.personViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterC(int i) {
    }
}
