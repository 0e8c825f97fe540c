/*
 * Same registration as the factory variant but with SingleInstanceFactory, so Koin creates the
 * instance once and reuses it; the module indexes it by primary type.
 */
package app.audio2;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.SingleInstanceFactory;

public final class ResultFactory {
    public static final SingleInstanceFactory subscribe(BeanDefinition context, Module flow) {
        SingleInstanceFactory beanDefinition = new SingleInstanceFactory(
                context);
        flow.indexPrimaryType(beanDefinition);
        return beanDefinition;
    }
}
