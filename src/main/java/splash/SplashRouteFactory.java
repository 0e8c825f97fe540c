/*
 * Wraps SplashActivity.createRoute() as a no-argument Kotlin function, returning its result on
 * each invoke.
 */
package splash;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.ui.activity.SplashActivity;

/**
 * SplashActivity路由
 */
public final class SplashRouteFactory implements Function0 {
    @Override
    public final Object invoke() {
        return SplashActivity.createRoute();
    }
}
