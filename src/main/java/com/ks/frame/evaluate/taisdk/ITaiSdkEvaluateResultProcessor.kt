package com.ks.frame.evaluate.taisdk

import com.ks.frame.evaluate.IEvaluateResultProcessor
import com.tencent.taisdk.TAIOralEvaluationRet

/**
 * taiSdk评测结果处理器
 */
interface ITaiSdkEvaluateResultProcessor: IEvaluateResultProcessor<TAIOralEvaluationRet>
