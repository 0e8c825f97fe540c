/*
 * Adapts the static OpenVoicePicFragment.emptyActionUnit to Kotlin's Function0, so each invoke
 * returns its result unchanged. Neither constructor keeps state, and the int argument is ignored.
 */
package app.media;

import com.ks.belvabex.course.ui.fragment.openvoice.OpenVoicePicFragment;

import kotlin.jvm.functions.Function0;

/**
 * 开放交流图片页回调提供器
 *
 * 返回OpenVoicePicFragment提供的对象
 */
public final class OpenVoicePicProvider implements Function0 {
    public OpenVoicePicProvider() {}

    /**
     * 获取页面回调
     *
     * @return OpenVoicePicFragment提供的对象
     */
    @Override
    public final Object invoke() {
        return OpenVoicePicFragment.emptyActionUnit();
    }

    public OpenVoicePicProvider(int i) {}
}
