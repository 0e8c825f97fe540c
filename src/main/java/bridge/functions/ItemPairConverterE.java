package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the activity view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterE implements p_2 {
    public ItemPairConverterE() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.activityViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterE(int i) {
    }
}
