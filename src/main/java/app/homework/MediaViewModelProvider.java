/*
 * Kotlin Function0 factory that builds a new MediaViewModelImpl on each invoke; neither
 * constructor keeps state, and the int argument is ignored.
 */
package app.homework;

import com.ks.belvabex.course.viewmodel.homework.MediaViewModelImpl;

import kotlin.jvm.functions.Function0;

public final class MediaViewModelProvider implements Function0<MediaViewModelImpl> {
    public MediaViewModelProvider() {
    }

    /** Creates a new instance. */
    @Override
    public final MediaViewModelImpl invoke() {
        return new MediaViewModelImpl();
    }

    public MediaViewModelProvider(int unused) {
    }
}
