/*
 * Adapts the static SensorShakeListener.provide to Kotlin's Function0, so each invoke returns its
 * result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.home.providers;

import com.ks.belvabex.home.ui.activity.MainTabActivity.SensorShakeListener;

import kotlin.jvm.functions.Function0;

/**
 * 主页Tab嵌套提供器
 *
 * 返回MainTabActivity内部类提供的对象
 */
public final class MainTabNestedProvider implements Function0 {
    public MainTabNestedProvider() {}

    /**
     * 获取内部类提供的对象
     *
     * @return SensorShakeListener提供的对象
     */
    @Override
    public final Object invoke() {
        return SensorShakeListener.provide();
    }

    public MainTabNestedProvider(int i) {}
}
