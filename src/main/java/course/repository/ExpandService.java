package course.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandFloorInfo;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

import kotlin.coroutines.Continuation;

public interface ExpandService {

    /**
     * 页面集合详情
     */
    @Nullable
    Object pageCollectDetail(
            int userId,
            int offset,
            @Nullable String limit,
            @Nullable String callTime,
            @NotNull Continuation<? super KsResult<ExpandFloorInfo>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param spuId
     */
    @Nullable
    Object fetchCollectLayout(
            @NotNull String spuId,
            @NotNull Continuation<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param spuId
     */
    @Nullable
    Object fetchCollectLayoutById(
            @NotNull String spuId,
            @NotNull Continuation<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 获取集合内容限制
     *
     * @param limit
     * @param collectId
     */
    @Nullable
    Object fetchCollectContentLock(
            @NotNull String limit,
            @NotNull String collectId,
            @NotNull Continuation<? super KsResult<ExpandCollectContentLock>> continuation
    );

    /**
     * 获取拓展阶段商品
     *
     * @param spuId
     */
    @Nullable
    Object fetchPeriodProduct(
            @NotNull String spuId,
            @NotNull Continuation<? super KsResult<ExpandPeriodProduct>> continuation
    );
}
