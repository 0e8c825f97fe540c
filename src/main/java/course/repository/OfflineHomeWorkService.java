/*
 * Two suspend-style calls for offline homework: upload an OfflineHomeWorkBean, or fetch one by
 * image id, image type and label.
 */
package course.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean;

import kotlin.coroutines.Continuation;

/**
 * 课程线下作业服务
 */
public interface OfflineHomeWorkService {


    /**
     * The result carries Void, so a successful call has no payload to read.
     */
    @Nullable
    Object uploadOfflineHomeWork(
            @NotNull OfflineHomeWorkBean params,
            @NotNull Continuation<? super KsResult<Void>> continuation
    );


    @Nullable
    Object fetchOfflineHomeWork(
            @NotNull String imgId,
            @NotNull String imgType,
            @NotNull String label,
            @NotNull Continuation<? super KsResult<OfflineHomeWorkBean>> continuation
    );
}
