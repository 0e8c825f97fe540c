/*
 * Kotlin Function0 that returns a new AliOssUploader on every invoke; neither constructor stores
 * anything.
 */
package app.homework;

import app.oss.AliOssUploader;
import kotlin.jvm.functions.Function0;

public final class ServiceFactory implements Function0<AliOssUploader> {
    public ServiceFactory() {
    }

    @Override
    public final AliOssUploader invoke() {
        return new AliOssUploader();
    }

    public ServiceFactory(int unused) {
    }
}
