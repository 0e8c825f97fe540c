/*
 * Supplies a CallbackToFutureAdapter resolver that keeps no state; both constructors do nothing,
 * and the int argument is ignored.
 */
package androidx.camera.extensions;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Delegates completer attachment to ExtensionsManager.
 */
public final class a_2 implements CallbackToFutureAdapter.Resolver {
    public a_2() {
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Whatever ExtensionsManager.b returns is passed back unchanged and becomes the adapter's
        // debug tag.
        return ExtensionsManager.b(completer);
    }

    public a_2(int i) {
    }
}
