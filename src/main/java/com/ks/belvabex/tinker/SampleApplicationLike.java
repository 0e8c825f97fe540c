package com.ks.belvabex.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.ks.belvabex.TinkerDelegateApplication;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

/**
 * The delegate that SampleApplication names: Tinker builds it by reflection and hands it the base
 * context and onCreate, which it passes on to TinkerDelegateApplication; onCreate installs Tinker first, so
 * that a downloaded patch can be handed to it.
 */
public class SampleApplicationLike extends DefaultApplicationLike {

    private final TinkerDelegateApplication delegate;

    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag,
                                 long applicationStartElapsedTime, long applicationStartMillisTime,
                                 Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime,
                applicationStartMillisTime, tinkerResultIntent);
        delegate = new TinkerDelegateApplication(application);
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        delegate.attachBaseContextTK(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TinkerInstaller.install(this);
        delegate.onCreate();
    }
}
