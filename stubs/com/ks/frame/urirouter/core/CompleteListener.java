// Stand-in for the URI router library's (WMRouter) listener told how a request ended.
package com.ks.frame.urirouter.core;

import androidx.annotation.NonNull;

public interface CompleteListener {
    void onSuccess(@NonNull UriRequest request);

    void onError(@NonNull UriRequest request, int resultCode);
}
