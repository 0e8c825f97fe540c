/*
 * Wraps one IEvaluate picked through Builder and forwards evaluate, stopEvaluate and destroy to
 * it. setEvaluateProvider takes the evaluator from the provider and initialises it at once, and
 * build throws if no evaluator was set.
 */
package app.evaluate

import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.IEvaluate
import com.ks.frame.evaluate.RecorderSrc

class EvaluateManager private constructor(builder: Builder) {
    private var iEvaluate: IEvaluate? = builder.evaluator

    class Builder() {
        /**
         * The flags value is ignored, so this acts like the no-argument constructor.
         */
        constructor(@Suppress("UNUSED_PARAMETER") flags: Int) : this()
        var evaluator: IEvaluate? = null
        public fun setEvaluateProvider(evaluateProvider: EvaluateProvider): Builder {
            evaluator = evaluateProvider.getEvaluate()
            // A null from getEvaluate skips init here and later makes build throw.
            evaluator?.init()
            return this
        }

        fun build(): EvaluateManager {
            if (evaluator == null) throw RuntimeException("build之前，请先调用setEvaluate 设置 具体的评测者")
            return EvaluateManager(this)
        }
    }


    fun stopEvaluate(autoUpLoad: Boolean) {
        iEvaluate?.stopEvaluate(autoUpLoad)
    }


    fun destroy() {
        iEvaluate?.destroy()
    }

    fun evaluate(
        evaluateContent: String,
        recorderSrc: RecorderSrc,
        evaluateCallback: EvaluateCallback
    ) {
        iEvaluate?.evaluate(evaluateContent, recorderSrc, evaluateCallback)
    }
}
