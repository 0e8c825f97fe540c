package app.homework;

import com.ks.belvabex.course.viewmodel.homework.MediaViewModelImpl;

import app.callback3.a_2;

public final class MediaViewModelProvider implements a_2<MediaViewModelImpl> {
    public MediaViewModelProvider() {
    }

    /** Creates a new instance. */
    @Override
    public final MediaViewModelImpl invoke() {
        // Returns a fresh view model on every call; nothing is cached or shared between calls.
        return new MediaViewModelImpl();
    }

    public MediaViewModelProvider(int unused) {
    }
}
