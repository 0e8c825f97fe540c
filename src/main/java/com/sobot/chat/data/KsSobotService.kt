package com.sobot.chat.data

import com.ks.frame.net.bean.KsResponse
import x.a0.f
import x.a0.k_2
import x.a0.t_2

interface KsSobotService {
    /**
     * 订单列表
     * GET /pangu/center/pageOrderList
     */
    @k_2("Content-Type:application/json; charset=UTF-8")
    @f("pangu/center/pageOrderList")
    suspend fun querySobotOrderList(
            @t_2("type") type: Int,
            @t_2("pageNo") pageNo: Int,
            @t_2("pageSize") pageSize: Int
    ): KsResponse<SobotChatOrderBean>?
}
