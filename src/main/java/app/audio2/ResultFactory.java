package app.audio2;

import app.definition.AppContext;
import flow.Flow2;
import observer.BeanDefinition;

public final class ResultFactory {
    /**
     * Registers a new context-bound definition with the flow and returns that same instance.
     */
    public static final BeanDefinition subscribe(AppContext context, Flow2 flow) {
        BeanDefinition beanDefinition = new BeanDefinition(
                context);
        flow.register(beanDefinition);
        return beanDefinition;
    }
}
