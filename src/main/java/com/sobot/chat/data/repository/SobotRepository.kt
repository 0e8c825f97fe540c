/*
 * Fetches a page of Sobot chat orders from KsSobotService using the RepositoryBase helpers.
 * querySobotOrderList is the outer call: it wraps querySobotOrder, which handles the response, in
 * safeApiCall.
 */
package com.sobot.chat.data.repository

import com.ks.frame.net.bean.KsResult
import com.sobot.chat.data.KsSobotService
import com.sobot.chat.data.SobotChatOrderBean

import app.token.RepositoryBase

class SobotRepository : RepositoryBase() {
    /**
     * Looks the service up from RepositoryBase on every call; this class keeps no instance of it.
     */
    private fun getService(): KsSobotService = getService(KsSobotService::class.java)

    suspend fun querySobotOrder(
        type: Int,
        pageNo: Int,
        pageSize: Int
    ): KsResult<SobotChatOrderBean> {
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
