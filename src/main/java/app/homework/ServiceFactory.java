package app.homework;

import app.oss.AliOssUploader;
import app.callback3.a_2;

public final class ServiceFactory implements a_2<AliOssUploader> {
    public ServiceFactory() {
    }

    @Override
    public final AliOssUploader invoke() {
        // Builds a new uploader on each call, passing 0 to its constructor.
        return new AliOssUploader(0);
    }

    public ServiceFactory(int unused) {
    }
}
