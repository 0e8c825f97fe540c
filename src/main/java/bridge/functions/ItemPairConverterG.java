package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the discover view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterG implements p_2 {
    public ItemPairConverterG() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.newDiscoverViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterG(int i) {
    }
}
