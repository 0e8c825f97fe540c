package com.sobot.chat.data.repository

import com.ks.frame.net.bean.KsResult
import com.sobot.chat.data.KsSobotService
import com.sobot.chat.data.SobotChatOrderBean

import l.t.c.g.f.a.b
import l.t.c.g.f.b.a
import l.t.d.q.f.executeResponse
import l.t.d.q.f.safeApiCall

class SobotRepository : a() {
    private fun getService(): KsSobotService = b.n(KsSobotService::class.java)

    /**
     * Builds and runs the raw request through executeResponse. Callers use querySobotOrderList,
     * which runs this inside safeApiCall.
     */
    suspend fun querySobotOrder(
        type: Int,
        pageNo: Int,
        pageSize: Int
    ): KsResult<SobotChatOrderBean>? {
        val response = getService().querySobotOrderList(type, pageNo, pageSize)

        return executeResponse(response)
    }

    public suspend fun querySobotOrderList(
        type: Int,
        pageNo: Int,
        pageSize: Int
    ): KsResult<SobotChatOrderBean>? {
        return safeApiCall({
            querySobotOrder(type, pageNo, pageSize)
        })

    }

}
