// Stand-in for the URI router library's (WMRouter) callback a UriHandler answers through: finish
// ends the request with a code, fail passes it on to the next handler. Only what callers use.
package com.ks.frame.urirouter.core;

public interface UriCallback {
    void finish(int code);

    void fail();
}
