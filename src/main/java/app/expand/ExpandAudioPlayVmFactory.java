/*
 * Function0 whose invoke returns ExpandAudioPlayVMImpl.provideUserInfo() on each call. Both
 * constructors do nothing, and the int one ignores its argument.
 */
package app.expand;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.expand.audio.ExpandAudioPlayVMImpl;

public final class ExpandAudioPlayVmFactory implements Function0 {
    public ExpandAudioPlayVmFactory() {}

    @Override
    public final Object invoke() {
        return ExpandAudioPlayVMImpl.provideUserInfo();
    }

    public ExpandAudioPlayVmFactory(int i) {}
}
