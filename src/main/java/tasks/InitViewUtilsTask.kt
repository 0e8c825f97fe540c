package tasks

import com.ks.frame.base.BaseApplication
import com.tortanix.lib.ToastUtil
import app.startup.BackgroundTask

/**
 * Toasts need the application before the first one is shown.
 */
class InitViewUtilsTask : BackgroundTask() {

    override fun run() {
        ToastUtil.init(BaseApplication.application)
    }
}
