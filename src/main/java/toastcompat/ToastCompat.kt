package toastcompat

import android.os.Build

object ToastCompat {

    /**
     * 自 Android 11 起自定义视图的 toast 在后台不再显示，此时优先使用系统 toast
     */
    @JvmStatic
    fun isSystemToastPreferred(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
