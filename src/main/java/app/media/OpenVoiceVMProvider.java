/*
 * Adapts the static OpenVoiceVM.returnUnitA to Kotlin's Function0, so invoke returns its result
 * unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.media;

import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceVM;

import kotlin.jvm.functions.Function0;

/**
 * 开放交流ViewModel提供器
 *
 * 返回OpenVoiceVM提供的对象
 */
public final class OpenVoiceVMProvider implements Function0 {
    public OpenVoiceVMProvider() {}

    /**
     * 获取ViewModel的回调结果
     *
     * @return OpenVoiceVM提供的对象
     */
    @Override
    public final Object invoke() {
        return OpenVoiceVM.returnUnitA();
    }

    public OpenVoiceVMProvider(int i) {}
}
