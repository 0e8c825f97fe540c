package debug

import app.functions.payModules
import com.ks.belvabex.base.BaseAbsApplication

class PayAbsApplication : BaseAbsApplication() {

    override fun onCreate() {
        super.onCreate()
        // Captured because this inside the w00.a_2.d block means the block's receiver.
        val that = this
        w00.a_2.d {
            // 可选日志实现，默认空实现
            h00.a_2.e(this)
            // 注入 app Context
            h00.a_2.a(this, that)
            // Koin 模块
            i(payModules)
        }
    }
}
