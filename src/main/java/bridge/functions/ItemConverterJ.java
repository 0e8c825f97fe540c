package bridge.functions;

import app.callback3.l_2;

/**
 * Declares the data module; the cast throws ClassCastException on a wrong argument.
 */
public final class ItemConverterJ implements l_2 {
    public ItemConverterJ() {
    }

    @Override // wu.l_2
    public final Object invoke(Object module) {
        return HomeModuleKt.declareDataModule((b10.a_2) module);
    }

    public ItemConverterJ(int i) {
    }
}
