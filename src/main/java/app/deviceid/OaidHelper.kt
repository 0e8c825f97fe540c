/*
 * Starts the MdidSdkHelper identifier SDK with itself as listener and passes results to an
 * OaidCallback. Ids arrive through OnSupport, which records the support flag and forwards the oaid
 * and aaid read from the supplier. checkInitResult instead reads the init return code and reports
 * a failed start with null ids. Both paths write the same supported field.
 */
package app.deviceid

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.supplier.IIdentifierListener
import com.bun.supplier.IdSupplier

open class OaidHelper(_listener: OaidCallback) : IIdentifierListener {

    interface OaidCallback {
        fun onIdsAvailable(oaid: String?, aaid: String?, isSupported: Boolean)
    }

    private var supported: Boolean = false

    private val listener: OaidCallback = _listener

    /**
     * The SDK calls this. supported is updated even when supplier is null, but the callback fires
     * only when a supplier exists.
     */
    override fun OnSupport(isSupported: Boolean,supplier:IdSupplier?){
        supported = isSupported

        supplier?.apply {
            listener.onIdsAvailable(oaid, aaid, isSupported)
        }

    }


    /**
     * Returns the SDK's raw init code without reading it. Any ids still arrive through OnSupport.
     */
    fun initSdk(context: Context): Int {
        return MdidSdkHelper.InitSdk(context, true, this)
    }

    open fun checkInitResult(cxt:Context) {

        val result = MdidSdkHelper.InitSdk(cxt, true, this)
        // 仅 1008614 视为支持，其它返回码不改变状态
        when (result) {
            // Codes 1008611, 1008612, 1008613 and 1008615 each clear supported and report null ids
            // with false. 1008614 sets supported without a callback, leaving the ids to OnSupport.
            // Any other code changes nothing.
            1008611 -> {
                supported = false
                listener.onIdsAvailable(null, null, false)
            }
            1008612 -> {

                supported = false
                listener.onIdsAvailable(null, null, false)
            }
            1008613 -> {
                 supported = false
                 listener.onIdsAvailable(null, null, false)
            }
            1008614 -> {
                supported = true
            }
            1008615 -> {

                supported = false
                listener.onIdsAvailable(null, null, false)
            }
        }

    }
}
