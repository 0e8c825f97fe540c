/*
 * Kotlin no-argument function that calls CourseBelbeVanDownloadVideoVMImpl.createEventFlow on each
 * invoke and returns its result unchanged.
 */
package app.belbevan;

import kotlin.jvm.functions.Function0;

import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanDownloadVideoVMImpl;

public final class FollowDownloadVmSupplier implements Function0 {
    public FollowDownloadVmSupplier() {}

    @Override
    public final Object invoke() {
        return CourseBelbeVanDownloadVideoVMImpl.createEventFlow();
    }

    public FollowDownloadVmSupplier(int i) {}
}
