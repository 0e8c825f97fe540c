package app.api2

import com.ks.frame.net.bean.KsResponse
import u10.a_2
import u10.k_2
import u10.o_2
import zy.f0_2

interface MessageApi {


    /**
     * Both the request body and the response may be null, and the response payload type is left
     * open.
     */
    @k_2("Content-Type:application/json; charset=UTF-8", "ksdomain:common")
    @o_2("/ledu/wxdialog/appsub/default/sub/sendMsg")
    suspend fun sendMessage(@a_2 requestBody: f0_2?): KsResponse<*>?

}
