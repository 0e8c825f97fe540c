/*
 * Declares one operation that handles a collect content for an activity. It takes tracking
 * parameters, an optional collect, an optional lock and an optional state callback. A static
 * helper forwards calls to that operation and fills in a default for the callback.
 */
package app.course.expand;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import com.ks.belvabex.base.bean.expand.ExpandCollect;
import com.ks.belvabex.base.bean.expand.ExpandCollectContent;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState;

import kotlin.Unit;

public interface ExpandCollectContentDelegate {

    void dealContent(@NonNull Activity activity,
                     @NonNull PointParams params,
                     @Nullable ExpandCollect collect,
                     @NonNull ExpandCollectContent content,
                     @Nullable ExpandCollectContentLock lock,
                     @Nullable Function1<? super ExpandCollectContentState, Unit> onState);

    final class DefaultImpls {
        public static void dealContent(ExpandCollectContentDelegate delegate, Activity activity, PointParams params,
                                       ExpandCollect collect, ExpandCollectContent content, ExpandCollectContentLock lock,
                                       Function1 onState, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported " +
                        "in this target, function: dealContent");
            }
            // 未传入回调时默认为 null
            delegate.dealContent(activity, params, collect, content, lock, (mask & 0x20) != 0 ? null : onState);
        }
    }
}
