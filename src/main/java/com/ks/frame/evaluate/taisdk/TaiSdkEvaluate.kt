/*
 * Runs spoken-text evaluation sessions through the TAI oral evaluation SDK behind the IEvaluate
 * interface. init creates the SDK object. evaluate stores the caller's callback, starts a
 * countdown for the built-in recorder and opens a session, and stopEvaluate ends it. Built-in
 * recordings are streamed by the SDK and each audio increment is appended to a freshly recreated
 * file, while an outer recording's whole file is read on the IO dispatcher and sent in one final
 * chunk. Listener events reach the callback on the Main dispatcher, and the final result is
 * processed on IO by the delegated processor. The needResult flag, shared by stopEvaluate and the
 * listener, decides whether that result is delivered.
 */
package com.ks.frame.evaluate.taisdk

import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluateTimer
import com.ks.frame.evaluate.IEvaluate
import com.ks.frame.evaluate.RecorderSrc
import com.tencent.taisdk.TAIError
import com.tencent.taisdk.TAIOralEvaluation
import com.tencent.taisdk.TAIOralEvaluationData
import com.tencent.taisdk.TAIOralEvaluationListener
import com.tencent.taisdk.TAIOralEvaluationParam
import com.tencent.taisdk.TAIOralEvaluationRet
import com.tencent.taisdk.TAIRecorderParam
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * processEvaluateResult comes from the TaisdkEvaluateResultProcessor created for this instance,
 * and every dispatcher hop is launched in coroutineScope, so cancelling that scope stops
 * deliveries that have not yet started.
 */
class TaiSdkEvaluate(private val evaluateConfig: TaisdkEvaluateConfig, internal val coroutineScope: CoroutineScope) :
    IEvaluate, ITaiSdkEvaluateResultProcessor by TaisdkEvaluateResultProcessor() {

    private val TAG = "TaiSdkEvaluate"

    private var initialized = false

    internal var mTaiOralEval: TAIOralEvaluation? = null

    private var mStorageMode = 0

    internal var evaluateCallback: EvaluateCallback? = null

    /**
     * Each evaluate sets this to true and stopEvaluate overwrites it. The final-data listener only
     * processes a result while it is true, so stopEvaluate(false), as called by destroy,
     * suppresses the result.
     */
    internal var needResult = true

    private fun checkInit() {
        if (!isInit()) {
            throw RuntimeException("请先调用init初始化后，再去评测!")
        }
    }

    /**
     * Parent directories are created first, so createNewFile does not fail because a directory is
     * missing.
     */
    private fun createFileIfNotExist(file: File) {
        if (!file.parentFile.exists()) {
            file.parentFile.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    private fun recordAudioByOral(
        evaluateContent: String, recorderSrc: RecorderSrc
    ) {
        checkInit()

        val file = File(recorderSrc.audioFilePath)
        val isInner = recorderSrc is RecorderSrc.InnerRecorder
        // The file is deleted and recreated so the chunks from onEvaluationData start from an
        // empty file instead of following a previous session's audio.
        if (isInner) {
            if (file.exists()) {
                file.delete()
            }
            createFileIfNotExist(file)
        }

        // This is captured so that a later evaluate replacing evaluateCallback cannot redirect
        // this session's final result. Volume, silence and error events read the field when they
        // fire and go to whichever callback is current.
        val sessionCallback = evaluateCallback
        mTaiOralEval?.setListener(object : TAIOralEvaluationListener {
            override fun onEvaluationData(data: TAIOralEvaluationData?, ret: TAIOralEvaluationRet?) {
                //存储增量的评测音频文件
                if (data != null) {
                    if (recorderSrc is RecorderSrc.InnerRecorder) {
                        // Each increment is appended, so the file grows while recording goes on.
                        // Outer-recorder files are never written here.
                        file.appendBytes(data.audio)
                    }
                }
            }

            override fun onFinalEvaluationData(
                data: TAIOralEvaluationData?, result: TAIOralEvaluationRet?
            ) {
                //返回评测最后的数据
                if (data != null) {
                    // A result is processed only when the chunk is marked as the end and
                    // needResult is still true when this listener runs.
                    if (result != null && data.bEnd && needResult) {
                        coroutineScope.launch(Dispatchers.IO) {
                            processEvaluateResult(result) { evaluateResult ->
                                    coroutineScope.launch(Dispatchers.Main) {
                                        // Uses the callback of the evaluate call that started
                                        // this session.
                                        sessionCallback?.onResult(evaluateResult, recorderSrc.audioFilePath)
                                    }
                            }
                        }

                    }
                }
            }

            override fun onVolumeChanged(volume: Int) {
                coroutineScope.launch(Dispatchers.Main) {
                    evaluateCallback?.onVolumeChanged(volume)
                }

            }

            override fun onEndOfSpeech(isSpeak: Boolean) {
                coroutineScope.launch(Dispatchers.Main) {
                    evaluateCallback?.onSilence()
                }

            }

            override fun onEvaluationError(data: TAIOralEvaluationData?, error: TAIError?) {

                // An error code of 0 is treated as no error, and nothing is reported.
                if (error != null && error.code != 0) {
                    coroutineScope.launch(Dispatchers.Main) {
                        val errCode = ErrCode.THIRD_SDK_ERROR_CODE(error.code)
                        evaluateCallback?.onError(errCode, error.desc, error.requestId)
                    }

                }
            }
        })

        val params = TAIOralEvaluationParam()
        params.context = AppGlobals.get()

        // A new random session id is used for every evaluate call.
        params.sessionId = UUID.randomUUID().toString()
        params.appId = evaluateConfig.appId
        params.soeAppId = evaluateConfig.soeAppId
        params.secretId = evaluateConfig.secretId
        params.secretKey = evaluateConfig.secretKey
        params.token = evaluateConfig.token
        // inner recorder streams while recording (0), an outer file is evaluated at once (1)
        params.workMode = if (isInner) 0 else 1

        params.evalMode = evaluateConfig.evalMode

        // mStorageMode is never reassigned, so this is always 0.
        params.storageMode = mStorageMode

        params.fileType = evaluateConfig.fileType

        params.serverType = evaluateConfig.serverType

        params.textMode = evaluateConfig.textMode
        params.scoreCoeff = evaluateConfig.scoreCoeff
        params.refText = evaluateContent
        params.timeout = evaluateConfig.timeOut
        params.retryTimes = evaluateConfig.retryTimes


        // The recorder parameters must be set before the recording starts. onRecordStarted is
        // called right after the start call, on the thread that called evaluate.
        if (isInner) {
            val recParams = TAIRecorderParam()
            recParams.fragSize = evaluateConfig.recordParams.fragSize
            recParams.fragEnable = evaluateConfig.recordParams.fragEnable
            recParams.vadEnable = evaluateConfig.recordParams.vadEnable
            recParams.vadInterval = evaluateConfig.recordParams.vadInterval
            mTaiOralEval?.setRecorderParam(recParams)
            mTaiOralEval?.startRecordAndEvaluation(params)
            evaluateCallback?.onRecordStarted()
        } else {
            if (recorderSrc is RecorderSrc.OuterRecorder) {
                // The file is read and sent on IO so the caller's thread is not blocked. The whole
                // audio goes as one chunk marked as the end, with sequence id 1.
                coroutineScope.launch(Dispatchers.IO) {
                    val data = TAIOralEvaluationData()
                    data.audio = File(recorderSrc.audioFilePath).readBytes()
                    data.bEnd = true
                    data.seqId = 1
                    mTaiOralEval?.oralEvaluation(params, data)
                }
            }

        }
    }


    private fun runOnIO(block: () -> Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            block.invoke()
        }
    }

    private fun runOnUI(block: () -> Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            block.invoke()
        }
    }

    /**
     * Ending here discards any pending result, because needResult is set to false.
     */
    override fun destroy() {
        stopEvaluate(false)
    }

    override fun evaluate(
        evaluateContent: String, recorderSrc: RecorderSrc, evaluateCallback: EvaluateCallback
    ) {
        this.evaluateCallback = evaluateCallback
        needResult = true
        if (recorderSrc is RecorderSrc.InnerRecorder) {
            // When recordDuration runs out, the session stops and its result is still delivered.
            // stopEvaluate calls EvaluateTimer.cancelTimer, so a manual stop also cancels this
            // countdown.
            EvaluateTimer.timeDown(coroutineScope, recorderSrc.recordDuration) {
                stopEvaluate(true)

            }
        }
        recordAudioByOral(evaluateContent, recorderSrc)
    }


    override fun init() {
        // Calling init again replaces the previous SDK object, along with the listener set on it.
        mTaiOralEval = TAIOralEvaluation()
        initialized = true
    }

    override fun isInit(): Boolean {
        return initialized
    }


    override fun stopEvaluate(needResult: Boolean) {
        this.needResult = needResult
        EvaluateTimer.cancelTimer()
        // needResult is stored and the timer cancelled whatever the state. The SDK call and
        // onRecordComplete only happen while the SDK reports that it is recording.
        if (mTaiOralEval?.isRecording == true) {
            mTaiOralEval?.stopRecordAndEvaluation()
            if (needResult) {
                evaluateCallback?.onRecordComplete()
            }

        }
    }
}
