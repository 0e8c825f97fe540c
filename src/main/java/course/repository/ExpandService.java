package course.repository;

import c00.l_2;
import c00.m;

import com.ks.frame.net.bean.KsResult;
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout;
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock;
import com.ks.belvabex.base.bean.expand.ExpandFloorInfo;
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct;

import hu.d_2;

public interface ExpandService {

    /**
     * 页面集合详情
     */
    @m
    Object pageCollectDetail(
            int userId,
            int offset,
            @m String limit,
            @m String callTime,
            @l_2 d_2<? super KsResult<ExpandFloorInfo>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param spuId
     */
    @m
    Object fetchCollectLayout(
            @l_2 String spuId,
            @l_2 d_2<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 刷新集合内容
     *
     * @param spuId
     */
    @m
    Object fetchCollectLayoutById(
            @l_2 String spuId,
            @l_2 d_2<? super KsResult<CollectSimpleLayout>> continuation
    );

    /**
     * 获取集合内容限制
     *
     * @param limit
     * @param collectId
     */
    @m
    Object fetchCollectContentLock(
            @l_2 String limit,
            @l_2 String collectId,
            @l_2 d_2<? super KsResult<ExpandCollectContentLock>> continuation
    );

    /**
     * 获取拓展阶段商品
     *
     * @param spuId
     */
    @m
    Object fetchPeriodProduct(
            @l_2 String spuId,
            @l_2 d_2<? super KsResult<ExpandPeriodProduct>> continuation
    );
}
