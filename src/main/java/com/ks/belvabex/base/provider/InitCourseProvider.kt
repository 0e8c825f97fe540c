/*
 * ARouter service contract with one call that initializes an evaluator for an Int audio platform
 * code.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface InitCourseProvider:IProvider {
    fun initEvaluator(audioPlatform:Int)
}
