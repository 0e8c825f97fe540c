package app.web;

import app.callback3.Function0;

public final class SessionSupplier implements Function0 {
    public SessionSupplier() {}

    @Override // app.callback3.Function0
    public final Object invoke() {
        // Delegates to getUserInfoProvider on each invoke; both constructors build the same
        // object.
        return BaseJsInteraction.getUserInfoProvider();
    }

    public SessionSupplier(int i) {}
}
