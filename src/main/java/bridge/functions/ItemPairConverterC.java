package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the person view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterC implements p_2 {
    public ItemPairConverterC() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.personViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterC(int i) {
    }
}
