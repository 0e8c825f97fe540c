package tools

import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.IEvaluate
import com.ks.frame.evaluate.Language
import com.ks.frame.evaluate.lanvatia.LanvatiaEvaluate
import com.ks.frame.evaluate.lanvatia.LanvatiaEvaluateConfig
import com.ks.frame.evaluate.taisdk.TaiSdkEvaluate
import com.ks.frame.evaluate.taisdk.TaisdkEvaluateConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Which speech evaluator the course screens use: the app config's audioPlatform (handed over by
 * InitCourseProviderImpl.initEvaluator) selects 1 = Tencent TAI, anything else = the Lanvatia
 * engine. Until the config arrives it is 1, the default of HomeAppConfigBean.audioPlatform.
 * No engine keys stand in the code, so the configs carry none.
 */
object EvaluateFactory {

    private var evaluateType = 1

    fun prepare(evaluateType: Int) {
        this.evaluateType = evaluateType
    }

    fun mode(): Int = evaluateType

    fun getEvaluateType(): Int = evaluateType

    fun getEvalType(): Int = evaluateType

    fun createSmartEvaluate(evalMode: EvalMode, language: Language, coroutineScope: CoroutineScope): IEvaluate =
        TaiSdkEvaluate(
            TaisdkEvaluateConfig.Builder().setEvalMode(evalMode).setServerType(language).build(),
            coroutineScope
        )

    fun createEvaluate(evalMode: EvalMode, language: Language, coroutineScope: CoroutineScope): IEvaluate =
        LanvatiaEvaluate(LanvatiaEvaluateConfig("", "", evalMode, language), coroutineScope)
}
