// Stand-in for the URI router library's (WMRouter) root handler: it holds child handlers by
// priority and, on startUri, offers the request to each in turn (higher priority first) until one
// can take it and finishes; the request's own listener, else the global one, hears the outcome
// (404 when no handler finished it). Only the members that callers use.
package com.ks.frame.urirouter.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RootUriHandler {
    private final Context context;
    private final List<UriHandler> handlers = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();
    private CompleteListener globalListener;

    public RootUriHandler(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public RootUriHandler addChildHandler(@NonNull UriHandler handler, int priority) {
        int index = 0;
        while (index < priorities.size() && priorities.get(index) >= priority) index++;
        handlers.add(index, handler);
        priorities.add(index, priority);
        return this;
    }

    public void setGlobalOnCompleteListener(CompleteListener listener) {
        globalListener = listener;
    }

    public void startUri(@NonNull UriRequest request) {
        next(request, 0);
    }

    private void next(final UriRequest request, int from) {
        for (int i = from; i < handlers.size(); i++) {
            UriHandler handler = handlers.get(i);
            if (!handler.canHandle(request)) continue;
            final int following = i + 1;
            handler.handle(request, new UriCallback() {
                @Override
                public void finish(int code) {
                    complete(request, code);
                }

                @Override
                public void fail() {
                    next(request, following);
                }
            });
            return;
        }
        complete(request, 404);
    }

    private void complete(UriRequest request, int code) {
        CompleteListener listener = request.getCompleteListener();
        if (listener == null) listener = globalListener;
        if (listener == null) return;
        if (code == 200) listener.onSuccess(request);
        else listener.onError(request, code);
    }
}
