/*
 * Application entry point that hands startup to the Tinker loader, naming the delegate and loader
 * classes as strings.
 */
package com.ks.belvabex.tinker;

import com.tencent.tinker.loader.app.TinkerApplication;

public class SampleApplication extends TinkerApplication {

    public SampleApplication() {
        super(15, "com.ks.belvabex.tinker.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
