package bridge.functions;

import kotlin.jvm.functions.Function2;

/**
 * Builds the discover view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterG implements Function2 {
    public ItemPairConverterG() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.newDiscoverViewModel((org.koin.core.scope.Scope) first, (org.koin.core.parameter.ParametersHolder) second);
    }

    public ItemPairConverterG(int i) {
    }
}
