package app.audio2;

import app.definition.AppContext;
import org.koin.core.module.Module;
import org.koin.core.instance.FactoryInstanceFactory;

public final class RequestFactory {
    /**
     * Registers a new context-bound observer with the flow and returns it.
     */
    public static final FactoryInstanceFactory subscribe(AppContext context, Module flow) {
        FactoryInstanceFactory observer = new FactoryInstanceFactory(
                context);
        flow.indexPrimaryType(observer);
        return observer;
    }
}
