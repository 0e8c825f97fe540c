/*
 * Extension helpers that look up the system ConnectivityManager and use it to report whether an
 * active network is available.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.core.content.ContextCompat

/**
 * 获取 ConnectivityManager， 取不到返回 null
 */
 fun Context.getConnectivityManager():ConnectivityManager?{
    // ContextCompat returns null rather than throwing when the service cannot be obtained.
    return ContextCompat.getSystemService(this,ConnectivityManager::class.java)
}
/**
 * 判断当前网络是否可用
 */
@SuppressLint("MissingPermission")
 fun View.isNetworkAvailable():Boolean{
    // Each null step, such as no manager or no active network, yields false. Reading
    // activeNetworkInfo requires the ACCESS_NETWORK_STATE permission, and the lint check for it is
    // suppressed above.
    return this.context?.getConnectivityManager()?.activeNetworkInfo?.isAvailable?:false
}
