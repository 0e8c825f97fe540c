/*
 * Wraps a Koin bean definition in a FactoryInstanceFactory, which builds a new instance per
 * lookup, registers it in the module by primary type, and returns it.
 */
package app.audio2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.FactoryInstanceFactory;

public final class RequestFactory {
    public static final FactoryInstanceFactory subscribe(BeanDefinition context, Module flow) {
        FactoryInstanceFactory observer = new FactoryInstanceFactory(
                context);
        flow.indexPrimaryType(observer);
        return observer;
    }
}
