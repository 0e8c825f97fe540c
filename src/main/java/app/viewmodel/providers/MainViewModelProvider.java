/*
 * Adapts the static MainViewModel.getUserAgreementProvider to Kotlin's Function0, so invoke
 * returns its result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.viewmodel.providers;

import com.ks.belvabex.viewmodel.MainViewModel;

import kotlin.jvm.functions.Function0;

/**
 * 主视图模型提供器
 *
 * 返回MainViewModel提供的对象
 */
public final class MainViewModelProvider implements Function0 {
    public MainViewModelProvider() {}

    /**
     * 获取回调
     *
     * @return MainViewModel提供的对象
     */
    @Override
    public final Object invoke() {
        return MainViewModel.getUserAgreementProvider();
    }

    public MainViewModelProvider(int i) {}
}
