/*
 * Adapts the static OpenVoiceVideoFragment.noOpCallback to Kotlin's Function0, so each invoke
 * returns its result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.media;

import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoiceVideoFragment;

import kotlin.jvm.functions.Function0;

/**
 * 开放交流视频页回调提供器
 *
 * 返回OpenVoiceVideoFragment提供的对象
 */
public final class OpenVoiceVideoProvider implements Function0 {
    public OpenVoiceVideoProvider() {}

    /**
     * 获取回调
     *
     * @return OpenVoiceVideoFragment提供的对象
     */
    @Override
    public final Object invoke() {
        return OpenVoiceVideoFragment.noOpCallback();
    }

    public OpenVoiceVideoProvider(int i) {}
}
