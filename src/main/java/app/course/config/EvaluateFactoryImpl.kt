/*
 * Chooses which IEvaluate implementation to build from the mode reported by EvaluateFactory,
 * passing along the evaluation mode, language and coroutine scope given at construction.
 */
package app.course.config

import app.evaluate.EvaluateProvider
import app.util.Logger
import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.IEvaluate
import com.ks.frame.evaluate.Language
import tools.EvaluateFactory
import kotlinx.coroutines.CoroutineScope

internal class EvaluateFactoryImpl(
    val evalMode: EvalMode,
    val language: Language,
    val coroutineScope: CoroutineScope,
) : EvaluateProvider {
    override fun getEvaluate(): IEvaluate {
        // Mode 1 builds the smart evaluator. Mode 2 and any other value get the same
        // createEvaluate result.
        return when( EvaluateFactory.mode()){
            1->{
                Logger.logInfo("接口配置了智聆评测")
                EvaluateFactory.createSmartEvaluate(evalMode,language,coroutineScope)
            }

            2->{
                Logger.logInfo("接口配置了驰声评测")
                EvaluateFactory.createEvaluate(evalMode,language,coroutineScope)
            }
            else->{
                EvaluateFactory.createEvaluate(evalMode,language, coroutineScope)
            }
        }
    }
}
