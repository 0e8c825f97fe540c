package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the expand view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterH implements p_2 {
    public ItemPairConverterH() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.expandViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterH(int i) {
    }
}
