/*
 * Links steps into a chain through a nullable parent reference. Each concrete step must apply a
 * content lock and report the resulting state through the given callback.
 */
package app.course.expand;

import kotlin.jvm.functions.Function1;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;

import kotlin.Unit;

public abstract class ExpandCollectStep {

    public ExpandCollectStep() {}

    @Nullable
    public final ExpandCollectStep getParent() {
        return parent;
    }

    public final void setParent(@Nullable ExpandCollectStep parent) {
        this.parent = parent;
    }

    public abstract void applyLock(@NonNull ExpandCollectContentLock lock, @NonNull Function1<?
            super ExpandCollectContentState, Unit> onState);

    // 参数未使用
    public ExpandCollectStep(int unused) {}

    /**
     * The field is public as well as reachable through getParent and setParent, so direct writes
     * skip the accessors.
     */
    @Nullable
    public ExpandCollectStep parent;

}
