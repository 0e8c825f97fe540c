/*
 * Loads coupons page by page for Paging 3, using page numbers from 1 as keys and asking the
 * repository for 20 items of the given type per request. Each successful load tells loadOver the
 * page number and whether that page was empty before returning it. For type 1 it also posts the
 * coupon count on the event bus, or null when the request does not succeed.
 */
package com.ks.belvabex.mine.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.holder.EventBusHolder
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.eventbus.BusMsg
import mine.repository.CouponListRepository

class MineCouponPageSource(
    private val repository: CouponListRepository,
    private val type: Int,
    private val loadOver:(page:Int, isEmpty:Boolean) -> Unit
) : PagingSource<Int, Coupon>() {

    companion object {
        const val PAGE_SIZE = 20
        const val FIRST_PAGE = 1
    }

    /**
     * Returning null makes every refresh start again from FIRST_PAGE instead of near the last
     * viewed item.
     */
    override fun getRefreshKey(state: PagingState<Int, Coupon>): Int? {
        return null
    }

    /**
     * Only type 1 posts, and a null num is still sent; nothing is posted when the holder instance
     * is null.
     */
    fun postCouponNum(num: Int?) {
        if (type == 1) {
            // 发送优惠券数量事件
            EventBusHolder.getInstance()?.post(BusMsg(BusMsg.COUPON_MINE_TITLE_UPDATE, num))
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Coupon> {
        // A null key marks the initial load or a refresh, which starts at page 1.
        val page = params.key ?: FIRST_PAGE
        return try {
            val result = repository.myCouponList(page, PAGE_SIZE, type)
            if (result is KsResult.Success && result.isOk()) {
                val data = result.data
                val couponList = data?.couponList ?: emptyList()
                loadOver(page, couponList.isEmpty())
                postCouponNum(data?.couponNum)
                // Example: page 3 with isMore true gives prevKey 2 and nextKey 4; isMore false or
                // null ends appending.
                LoadResult.Page(
                    data = couponList,
                    prevKey = if (page == FIRST_PAGE) null else page-1,
                    nextKey = if(data?.isMore == true) page+1 else null
                )
            } else if (result is KsResult.Error) {
                postCouponNum(null)
                LoadResult.Error(result.exception)
            } else {
                // A Success that fails isOk, or any other result kind, yields an empty final page
                // rather than an error.
                postCouponNum(null)
                LoadResult.Page(emptyList(), null, null)
            }
        } catch (e: Exception) {
            // A thrown exception skips both loadOver and the count broadcast.
            LoadResult.Error(e)
        }
    }
}
