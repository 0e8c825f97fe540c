/*
 * Routed provider that, at init, stores the application context and loads the combined module
 * lists, and that prepares an evaluator for a given evaluation type when asked.
 */
package com.ks.belvabex.course

import android.content.Context
import app.util7.AppContextHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.InitCourseProvider
import app.audio2.getModules
import app.bridge.modules
import tools.EvaluateFactory
import moduleloader.loadModules

@Route(path = "/ks_belvabex_course/init_course_provider")
class InitCourseProviderImpl : InitCourseProvider {
    override fun init(context: Context?) {
        AppContextHolder.context = context

        // The two module lists are joined so that one loadModules call receives both.
        loadModules(modules + getModules())
    }

    /**
     * 初始化指定类型的测评
     */
    override fun initEvaluator(evaluateType: Int) {
        EvaluateFactory.prepare(evaluateType)
    }
}
