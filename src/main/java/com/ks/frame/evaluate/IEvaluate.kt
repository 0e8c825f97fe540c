/*
 * Contract for a speech evaluation engine: init, evaluate with a recorder source and callback,
 * stop, destroy.
 */
package com.ks.frame.evaluate

interface IEvaluate {
    fun init()

    fun isInit(): Boolean
    // evaluateContent 不同的引擎可能传入的参数不同
    fun evaluate(evaluateContent: String, recorderSrc: RecorderSrc, evaluateCallback: EvaluateCallback)

    fun stopEvaluate(needResult: Boolean)

    fun destroy()


}
