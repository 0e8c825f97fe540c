package bridge.functions;

import app.callback3.p_2;

/**
 * Builds the recommended-course view model; the casts throw ClassCastException on wrong arguments.
 */
public final class ItemPairConverterB implements p_2 {
    public ItemPairConverterB() {
    }

    @Override // wu.p_2
    public final Object invoke(Object first, Object second) {
        return HomeModuleKt.recCourseViewModel((g10.a_2) first, (d10.a_2) second);
    }

    public ItemPairConverterB(int i) {
    }
}
