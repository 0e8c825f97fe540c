// Stand-in for the URI router library's (WMRouter) handler base class: a handler says whether it
// can take a request and handles it, answering through the callback. Only what callers use.
package com.ks.frame.urirouter.core;

import androidx.annotation.NonNull;

public abstract class UriHandler {
    public UriHandler() {
    }

    public UriHandler(int i) {
    }

    public abstract void handle(@NonNull UriRequest request, @NonNull UriCallback callback);

    public abstract boolean canHandle(@NonNull UriRequest request);
}
