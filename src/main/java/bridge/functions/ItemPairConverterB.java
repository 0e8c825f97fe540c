package bridge.functions;

import kotlin.jvm.functions.Function2;

/**
 * Builds the recommended-course view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterB implements Function2 {
    public ItemPairConverterB() {
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.recCourseViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterB(int i) {
    }
}
