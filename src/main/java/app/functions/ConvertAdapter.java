package app.functions;

import kotlin.jvm.functions.Function1;
import app.flow.Flow2;

public final class ConvertAdapter implements Function1 {
    public ConvertAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object $this$single) {
        // A receiver that is not a Flow2 throws ClassCastException here.
        return PayModuleKt.defineSingleton((Flow2) $this$single);
    }

    public ConvertAdapter(int i) {}
}
