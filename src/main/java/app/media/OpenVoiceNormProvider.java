/*
 * Adapts the static OpenVoiceNormFragment.noOpAction to Kotlin's Function0, so each invoke returns
 * its result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.media;

import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceNormFragment;

import kotlin.jvm.functions.Function0;

/**
 * 开放交流普通页回调提供器
 *
 * 返回OpenVoiceNormFragment提供的对象
 */
public final class OpenVoiceNormProvider implements Function0 {
    public OpenVoiceNormProvider() {}

    /**
     * 获取页面回调
     *
     * @return OpenVoiceNormFragment提供的对象
     */
    @Override
    public final Object invoke() {
        return OpenVoiceNormFragment.noOpAction();
    }

    public OpenVoiceNormProvider(int i) {}
}
