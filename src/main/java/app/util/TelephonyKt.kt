/*
 * Collects the mobile country codes the device currently sees and joins them into one
 * comma-separated string. Without READ_PHONE_STATE, or when no data is found, the result is empty.
 * On API 22 and above the codes come from the active SIM subscriptions; below that they come from
 * GSM, WCDMA and LTE cell info. Codes are not deduplicated, so two LTE cells in one country give
 * "x,x".
 */
package app.util

import android.content.Context
import android.os.Build
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

fun TelephonyManager.getMobileMcc(context: Context): String {
    var s = ""
    // Any result other than 0, which is PackageManager.PERMISSION_GRANTED, returns at once without
    // reading telephony data.
    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != 0) {
        return s
    } else {
        val sb = StringBuilder()
        if (Build.VERSION.SDK_INT >= 22) {
            val access = SubscriptionManager.from(context)
            if (access == null) return s
            val callList = access.activeSubscriptionInfoList
            if (callList == null || callList.size == 0) return s
            for (subscriptionInfo in callList) {
                val carrierName = subscriptionInfo.carrierName
                val displayName = subscriptionInfo.displayName
                val mcc = subscriptionInfo.mcc
                val mnc = subscriptionInfo.mnc
                val number = subscriptionInfo.number
                // The mcc here is an Int, so it is appended in decimal with no zero padding.
                sb.append(mcc)
                sb.append(",")
            }
        } else {
            val cellInfoList = this.allCellInfo
            if (cellInfoList == null || cellInfoList.size == 0) return s

            for (cellInfo in cellInfoList) {
                if (cellInfo is CellInfoGsm) {
                    val gsm = cellInfo.cellIdentity
                    sb.append(gsm.mcc)
                    sb.append(",")
                } else if (cellInfo is CellInfoWcdma) {
                    val wcdma = cellInfo.cellIdentity
                    sb.append(wcdma.mcc)
                    sb.append(",")
                } else if (cellInfo is CellInfoLte) {
                    val lte = cellInfo.cellIdentity
                    sb.append(lte.mcc)
                    sb.append(",")
                } else if (cellInfo is CellInfoCdma) {
                    // CDMA cells add nothing to the result.
                    val cdma = cellInfo.cellIdentity
                }
            }
        }
        s = sb.toString()
        // Only the one trailing separator is dropped, so "a,b," becomes "a,b".
        if (s.length > 0 && s.endsWith(",")) {
            s = s.substring(0, s.length - 1)
        }

        return s
    }
}
