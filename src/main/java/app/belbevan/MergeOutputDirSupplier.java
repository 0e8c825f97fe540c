package app.belbevan;

import diskcache.DiskManagerBase;
import kotlin.jvm.functions.Function0;


public final class MergeOutputDirSupplier implements Function0 {
    public MergeOutputDirSupplier() {}

    @Override
    public final Object invoke() {
        return DiskManagerBase.getInstance().getVideoDirName();
    }

    // The argument is ignored.
    public MergeOutputDirSupplier(int i) {}
}
