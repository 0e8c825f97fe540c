/*
 * Adapts the static MainTabActivity.getAsyncInitProvider to Kotlin's Function0, so invoke returns
 * its result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.home.providers;

import com.ks.belvabex.home.ui.activity.MainTabActivity;

import kotlin.jvm.functions.Function0;

/**
 * 主页Tab第二个提供器
 *
 * 返回MainTabActivity提供的对象
 */
public final class MainTabSecondProvider implements Function0 {
    public MainTabSecondProvider() {}

    /**
     * 获取回调
     *
     * @return MainTabActivity提供的对象
     */
    @Override
    public final Object invoke() {
        return MainTabActivity.getAsyncInitProvider();
    }

    public MainTabSecondProvider(int i) {}
}
