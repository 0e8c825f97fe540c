/*
 * Retrofit interface for the paged order-list endpoint: a suspend call that sends type, pageNo and
 * pageSize as query parameters and returns a nullable KsResponse of SobotChatOrderBean.
 */
package com.sobot.chat.data

import com.ks.frame.net.bean.KsResponse
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface KsSobotService {
    /**
     * 订单列表
     * GET /pangu/center/pageOrderList
     */
    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("pangu/center/pageOrderList")
    suspend fun querySobotOrderList(
            @Query("type") type: Int,
            @Query("pageNo") pageNo: Int,
            @Query("pageSize") pageSize: Int
    ): KsResponse<SobotChatOrderBean>?
}
