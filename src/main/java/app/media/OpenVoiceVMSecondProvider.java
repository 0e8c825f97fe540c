/*
 * Adapts the static OpenVoiceVM.returnUnitB to Kotlin's Function0, so each invoke returns its
 * result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.media;

import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceVM;

import kotlin.jvm.functions.Function0;

/**
 * 开放交流ViewModel提供器
 *
 * 返回OpenVoiceVM提供的对象
 */
public final class OpenVoiceVMSecondProvider implements Function0 {
    public OpenVoiceVMSecondProvider() {}

    /**
     * 获取ViewModel的回调结果
     *
     * @return OpenVoiceVM提供的对象
     */
    @Override
    public final Object invoke() {
        return OpenVoiceVM.returnUnitB();
    }

    public OpenVoiceVMSecondProvider(int i) {}
}
