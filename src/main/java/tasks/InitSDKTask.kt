package tasks

import com.alibaba.android.arouter.launcher.ARouter
import com.ks.frame.base.BaseApplication
import app.startup.BackgroundTask

/**
 * Privacy stage: starts the router, which the splash screen already needs for its user and agreement providers.
 */
class InitSDKTask : BackgroundTask() {

    override fun run() {
        ARouter.init(BaseApplication.application)
    }
}
