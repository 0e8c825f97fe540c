package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the home repository; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterA implements p_2 {
    public ItemPairConverterA() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.homeRepository((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterA(int i) {
    }
}
