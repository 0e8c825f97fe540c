package app.functions;

import kotlin.jvm.functions.Function1;
import org.koin.core.module.Module;

public final class ConvertAdapter implements Function1 {
    public ConvertAdapter() {}

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object $this$single) {
        // A receiver that is not a Module throws ClassCastException here.
        return PayModuleKt.defineSingleton((Module) $this$single);
    }

    public ConvertAdapter(int i) {}
}
