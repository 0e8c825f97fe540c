package app.audio2;

import app.definition.AppContext;
import flow.Flow2;
import observer.Observer2;

public final class RequestFactory {
    /**
     * Registers a new context-bound observer with the flow and returns it.
     */
    public static final Observer2 subscribe(AppContext context, Flow2 flow) {
        Observer2 observer = new Observer2(
                context);
        flow.register(observer);
        return observer;
    }
}
