/*
 * Factory for upload builders: each static call returns a new UploadBuilder or
 * UploadRequestBuilder, so callers never share builder state. INSTANCE is one object made with the
 * int constructor.
 */
package app.upload;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;

import app.upload2.UploadBuilder;
import app.upload2.UploadRequestBuilder;

public final class UploadModule {

    @NotNull
    public static final UploadModule INSTANCE = new UploadModule(0);

    public UploadModule() {
    }

    @NotNull
    @JvmStatic
    public static final UploadBuilder provideUploader() {
        return new UploadBuilder();
    }

    @JvmStatic
    @NotNull
    public static final UploadRequestBuilder provideUploadConfig() {
        return new UploadRequestBuilder();
    }

    public UploadModule(int i) {
    }

}
