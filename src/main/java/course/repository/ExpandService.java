/*
 * Declares the expand module's calls as Kotlin suspend functions seen from Java. Each takes a
 * trailing Continuation and returns Object, which is either the finished KsResult or the coroutine
 * suspension marker. The calls cover a paged collection detail, two collection layout lookups, a
 * lock check for a collection and content pair, and a period product.
 */
package course.repository;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandFloorInfo;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

import kotlin.coroutines.Continuation;

/**
 * Only pageCollectDetail accepts a null collectId and labelName; every other reference parameter
 * is annotated non-null. pageNo and pageSize are plain ints with no range stated here.
 */
public interface ExpandService {

    /**
     * 页面集合详情
     */
    @Nullable
    Object pageCollectDetail(
            int pageNo,
            int pageSize,
            @Nullable String collectId,
            @Nullable String labelName,
            @NotNull Continuation<? super KsResult<ExpandFloorInfo>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param collectId
     */
    @Nullable
    Object fetchCollectLayout(
            @NotNull String collectId,
            @NotNull Continuation<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param collectId
     */
    @Nullable
    Object fetchCollectLayoutById(
            @NotNull String collectId,
            @NotNull Continuation<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 获取集合内容限制
     *
     * @param collectId
     * @param contentId
     */
    @Nullable
    Object fetchCollectContentLock(
            @NotNull String collectId,
            @NotNull String contentId,
            @NotNull Continuation<? super KsResult<ExpandCollectContentLock>> continuation
    );

    /**
     * 获取拓展阶段商品
     *
     * @param id
     */
    @Nullable
    Object fetchPeriodProduct(
            @NotNull String id,
            @NotNull Continuation<? super KsResult<ExpandPeriodProduct>> continuation
    );
}
