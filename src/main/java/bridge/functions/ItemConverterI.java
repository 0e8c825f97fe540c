package bridge.functions;

import app.callback3.l_2;

/**
 * Declares the view-model module; the cast throws ClassCastException on a wrong argument.
 */
public final class ItemConverterI implements l_2 {
    public ItemConverterI() {
    }

    @Override // wu.l_2
    public final Object invoke(Object module) {
        return HomeModuleKt.declareViewModelModule((b10.a_2) module);
    }

    public ItemConverterI(int i) {
    }
}
