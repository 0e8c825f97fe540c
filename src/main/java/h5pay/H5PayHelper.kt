package h5pay

import android.app.Activity
import app.callback.PayCallback
import app.common.mode.PayManager
import app.holder.EventBusHolder
import app.plugin.PayResult
import app.plugin.PayType
import com.ks.belvabex.base.bean.h5.H5PayFinishEvent
import org.json.JSONException
import org.json.JSONObject

/**
 * Pays for the order a web page hands over (PayProvider.h5Pay): the page's JSON names the pay type
 * code (payType), the order (tradeNo) and the pay source (paySource). How it ended goes back to the
 * page as an H5PayFinishEvent on the app's bus: 0 paid, -1 failed, -2 cancelled.
 */
object H5PayHelper {

    @JvmStatic
    @Throws(JSONException::class)
    fun h5Pay(activity: Activity?, json: JSONObject) {
        val payType = json.getInt("payType")
        val tradeNo = json.getString("tradeNo")
        val paySource = json.optString("paySource")
        activity ?: return
        PayManager.startPay(activity, payType, tradeNo, paySource, object : PayCallback {
            override fun onPrepare(payType: PayType, tradeNo: String?) {}
            override fun onSuccess(payType: PayType, successMsg: String?, extraMsg: String?) = finish(0, successMsg)
            override fun onPayState(payType: PayType, result: PayResult) {
                if (result is PayResult.Failed) finish(-1, result.errorMsg)
            }
            override fun onCancel(payType: PayType, msg: String?) = finish(-2, msg)
            override fun onError(payType: PayType, errMsg: String?) = finish(-1, errMsg)
            override fun onNoLogin(payType: PayType) = finish(-1, null)
        })
    }

    private fun finish(code: Int, message: String?) {
        EventBusHolder.getInstance()?.post(H5PayFinishEvent(code, message))
    }
}
