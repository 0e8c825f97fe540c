/*
 * Singleton that fetches one page of orders through a lazily created SobotRepository, converts a
 * successful result into view models and paging data, and reports back through SoboterLisener on
 * the main thread.
 */
package com.sobot.chat.data

import com.ks.frame.net.bean.KsResult
import com.sobot.chat.data.SobotChatOrderBean.OrderDataViewModule
import com.sobot.chat.data.repository.SobotRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SobotHolder {
    /**
     * The repository is created on the first call and then reused.
     */
    private val sobotRepository by lazy {
        SobotRepository()
    }

    suspend fun querySobotOrderList(
            type: Int,
            pageNo: Int,
            pageSize: Int,
            listener: SoboterLisener
    ) {
        val ret = sobotRepository.querySobotOrderList(type, pageNo, pageSize)
        // A Success whose isOk is false, or whose bean is null, still calls onLoadData, passing an
        // empty list and an OrderDataResponse with default values.
        if (ret is KsResult.Success) {
            var list: List<OrderDataViewModule> = arrayListOf()
            val data = OrderDataResponse()
            val bean = ret.data
            if (ret.isOk() && bean != null) {
                // type == 0 is passed to changeToViewModule as its flag.
                list = bean.changeToViewModule(bean.list, type == 0)
                data.hasMore = bean.isHasMore
                data.pageNo = bean.page_no
                data.pageSize = bean.page_size
                data.orderList = list
            }
            withContext(Dispatchers.Main) {
                //切到主线程回调
                listener.onLoadData(list, data)
            }
        } else if (ret is KsResult.Error) {
            // Only Error reaches onError; any other KsResult gets no callback at all.
            withContext(Dispatchers.Main) {
                listener.onError()
            }
        }
    }
}
