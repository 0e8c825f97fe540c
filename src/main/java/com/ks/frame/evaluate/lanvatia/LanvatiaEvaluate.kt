/*
 * Runs speech evaluation on an external engine. evaluate marks the instance as Evaluating and then
 * moves to an IO coroutine. There, checkInit waits for engine creation and realEvaluate starts a
 * session; for an outer recorder, the saved file is also fed and the session stopped. Engine
 * events arrive in the EvalListener, and only the last result goes on to the delegated processor.
 * For an inner recorder, the audio file first passes through convertWavToMp3. Outcomes and errors
 * reach the EvaluateCallback on the main dispatcher. evaluateState, needResult, requestId and the
 * stored callback are shared by the caller thread, IO coroutines, engine callbacks and main-thread
 * coroutines.
 */
package com.ks.frame.evaluate.lanvatia

import android.annotation.SuppressLint
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lanvatia.engine.AudioSource
import lanvatia.engine.Engine
import lanvatia.engine.EvalListener
import lanvatia.engine.EvalResult
import lanvatia.engine.EngineCallResult

import com.ks.frame.evaluate.ErrCode
import com.ks.frame.evaluate.EvaluateCallback
import com.ks.frame.evaluate.EvaluateTimer
import com.ks.frame.evaluate.IEvaluate
import com.ks.frame.evaluate.OurErrorCode
import com.ks.frame.evaluate.RecorderSrc
import com.ks.frame.evaluate.lanvatia.provider.RequestParamsProvider
import com.ks.frame.evaluate.lanvatia.provider.RequestParamsProviderImpl

import app.util7.AppContextHolder

import diskcache.DiskManagerBase

import java.io.File
import java.io.InputStream
import java.util.concurrent.locks.LockSupport

import org.json.JSONException
import org.json.JSONObject

/**
 * processEvaluateResult comes from the LanvatiaEvaluateResultProcessor delegate, built from the
 * same config. RequestParamsProviderImpl is the second delegate.
 */
class LanvatiaEvaluate(private val lanvatiaEvaluateConfig: LanvatiaEvaluateConfig, internal val coroutineScope: CoroutineScope) :
    IEvaluate, ILanvatiaEvaluateResultProcessor by LanvatiaEvaluateResultProcessor(lanvatiaEvaluateConfig) , RequestParamsProvider by RequestParamsProviderImpl() {
    /**
     * Only the engine's onSuccess callback sets this to true, and destroy clears it.
     */
    private var isInit = false
    /**
     * Set as soon as init is called, so a pending asynchronous creation is not started twice.
     * onFail and destroy clear it so that the next checkInit tries again.
     */
    private var hasCallInitMethod = false
    private var aiengine: Engine? = null
    internal var evaluateCallback: EvaluateCallback? = null
    /**
     * Read when the final result is posted; stopEvaluate(false) sets it to false and each evaluate
     * resets it to true.
     */
    internal var needResult = true
    /**
     * The thread parked in checkInit; the engine callbacks unpark it.
     */
    private var parkedThread: Thread? = null
    /**
     * Computed on first use from evalMode and language, then reused for every request.
     */
    private val coreType: String by lazy {
        coreTypeString(lanvatiaEvaluateConfig.evalMode, lanvatiaEvaluateConfig.language)
    }
    internal val TAG = "LanvatiaEvaluate"

    internal var evaluateState: EvaluateState = EvaluateState.EvaluateNone

    /**
     * Holds the token of the latest start, used as the id in error callbacks; it is empty until
     * the first start.
     */
    internal var requestId: String = ""

    /**
     * Runs on the IO coroutine before each start. It parks the current thread for at most 2
     * seconds (2 × 1,000,000,000 ns) unless onSuccess or onFail unparks it sooner. isInit is not
     * checked again after waking. If the engine is still missing, aiengine is null, realEvaluate
     * returns null and evaluate reports it through onStartFailed.
     */
    @SuppressLint("WrongThread")
    internal fun checkInit() {
        if (!hasCallInitMethod) {
            init()
        }
        if (!isInit()) {
            Log.e(TAG, "park当前线程 直到 引擎初始化完毕")
            parkedThread = Thread.currentThread()
            // 类似Java的wait方法
            LockSupport.parkNanos(this, 1_000_000_000L * 2)
        }
    }

    /**
     * For the inner recorder only: converts the recorded file, then hands the final engine result
     * and the converted path to processEval.
     */
    internal fun converWavThenPostResult(
        recorderSrc: RecorderSrc,
        evalResult: EvalResult
    ) {
        val wavFilePath = recorderSrc.audioFilePath
        convertWavToMp3(wavFilePath) { mp3FilePath ->
            processEval(evalResult, mp3FilePath)
        }
    }

    /**
     * Copies a bundled asset to toFile and returns its absolute path. Any exception is printed and
     * gives null, which then goes into the engine config.
     */
    private fun copyAssetToFile(assetFileName: String, toFile: File): String? {
        return try {
            val assetManager = AppContextHolder.getApplication()?.assets
            val inputStream: InputStream? = assetManager?.open(assetFileName)
            inputStream.use {
                // An existing file is left unchanged, so the asset is copied only the first time.
                if (!toFile.exists()) {
                    toFile.createNewFile()
                    if (inputStream != null) {
                        toFile.writeBytes(inputStream.readBytes())
                    }
                }
            }
            toFile.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将录音文件通过feed接口调用给评测引擎
     */
    internal fun feedLanvatiaEngine(audioFilePath: String): EngineCallResult? {
        // 以下均为读取文件代码，可忽略
        val audioFile = File(audioFilePath)
        // The whole file is read into memory and fed in a single call with its full length. The
        // result is null when no engine exists.
        val buffer = audioFile.readBytes()
        return aiengine?.feed(buffer, buffer.size)
    }

    internal fun ifInnerRecorder(recorderSrc: RecorderSrc) = recorderSrc is RecorderSrc.InnerRecorder

    /**
     * Builds the engine config from the copied provision and vad assets, credentials and a log
     * path, then creates the engine asynchronously.
     */
    private fun initEngine(lanvatiaEvaluateConfig: LanvatiaEvaluateConfig) {
        DiskManagerBase.init(AppContextHolder.getApplication())
        val provisionFile = File(DiskManagerBase.getInstance().documentDirName, "aiengine.provision")
        val provisionPath = copyAssetToFile("lanvatia/aiengine.provision", provisionFile)
        val vadFile = File(DiskManagerBase.getInstance().documentDirName, "vad.bin")
        val vadPath = copyAssetToFile("lanvatia/vad.bin", vadFile)
        // A file path inside the log directory.
        val logFilePath = DiskManagerBase.getInstance().logDirName + "/LanvatiaLog.txt"
        println("驰声sdk logpath:$logFilePath")

        val jsonStr = JSONObject().apply {
            put("appKey", lanvatiaEvaluateConfig.appKey)
            put("secretKey", lanvatiaEvaluateConfig.secretKey)
            put("provision", provisionPath)
            put("vad", JSONObject().apply {
                put("enable", 1)
                put("res", vadPath)
                put("speechLowSeek", 50)
                // Matches the 16000 sample rate set for the inner recorder in innerRecorderParam.
                put("sampleRate", 16000)
                put("strip", 0)
            })
            put("prof", JSONObject().apply {
                put("enable", 1)
                put("output", logFilePath)
            })
            put("cloud", JSONObject().apply {
                put("enable", 1)
            })
        }
        // Engine creation is asynchronous. onFail leaves isInit false, clears hasCallInitMethod so
        // the next checkInit calls init again, and unparks the waiting thread.
        Engine.createEngine(AppContextHolder.getApplication(), jsonStr, object : Engine.EngineCallback {
            override fun onSuccess(engine: Engine) {
                aiengine = engine
                isInit = true
                Log.e(TAG, "驰声引擎初始化完毕，unpark thread")
                LockSupport.unpark(parkedThread)
            }

            override fun onFail(err: EngineCallResult) {
                Log.e(TAG, "驰声引擎创建失败:${err.errId}, ${err.error}")
                hasCallInitMethod = false
                LockSupport.unpark(parkedThread)
            }
        })
    }

    /**
     * Inner-recorder source: 16000 Hz PCM with 2 bytes per sample, recorded into saveFilePath.
     * That same path is later passed to convertWavToMp3.
     */
    private fun innerRecorderParam(saveFilePath: String) = AudioSource.PcmAudioSource().apply {
        buffer.sampleBytes = 2
        buffer.sampleRate = 16000
        buffer.recordFile = File(saveFilePath)
        buffer.audioSource = 0
    }

    private fun isEvaluating() = evaluateState == EvaluateState.Evaluating

    /**
     * The callback and the state change both run on the main dispatcher, with the state set to
     * EvaluateFinished after onError returns. This unblocks later evaluate calls.
     */
    internal fun onErrorEvent(errCode: ErrCode, errMsg: String) {
        coroutineScope.launch(Dispatchers.Main) {
            evaluateCallback?.onError(errCode, errMsg, requestId)
            evaluateState = EvaluateState.EvaluateFinished
        }
    }

    /**
     * Reports a rejected call to the callback passed in, with an empty request id, and leaves
     * evaluateState unchanged.
     */
    private fun onEvaulateStateError(evaluateCallback: EvaluateCallback) {
        evaluateCallback.onError(
            ErrCode.OUR_ERROR_CODE(OurErrorCode.RECORDING_CANT_RECORD_AGAIN),
            "上次评测还没结束！！不能同时评测多个", ""
        )
        Log.e(TAG, "评测中。。。直接return")
    }

    internal fun onFeedFailed(ret: EngineCallResult?) {
        Log.e(TAG, "调用feed失败，${ret?.errId}")
        aiengine?.cancel()
        // A null ret gives THIRD_SDK_UNKNOW_ERROR's code and the message "null". The same rule
        // applies in onStartFailed and onStopFailed.
        onErrorEvent(ErrCode.THIRD_SDK_ERROR_CODE(ret?.errId ?: ErrCode.THIRD_SDK_UNKNOW_ERROR.code) ,ret?.error.toString())
    }

    internal fun onStartFailed(ret: EngineCallResult?) {
        aiengine?.cancel()
        onErrorEvent(ErrCode.THIRD_SDK_ERROR_CODE(ret?.errId ?: ErrCode.THIRD_SDK_UNKNOW_ERROR.code) ,ret?.error.toString())
    }

    internal fun onStopFailed(ret: EngineCallResult?) {
        aiengine?.cancel()
        Log.e(TAG, "调用stop失败，${ret?.errId}")
        onErrorEvent(ErrCode.THIRD_SDK_ERROR_CODE(ret?.errId ?: ErrCode.THIRD_SDK_UNKNOW_ERROR.code) ,ret?.error.toString())
    }

    internal fun processEval(
        evalResult: EvalResult,
        mp3FilePath: String,
    ) {
        // "ILanvatiaEvaluateResultProcessor@" is an expression label, not a qualified this. The call
        // goes to the processor that the class delegates to.
        ILanvatiaEvaluateResultProcessor@this.processEvaluateResult(evalResult) {
            coroutineScope.launch(Dispatchers.Main) {
                // needResult is true unless this run was stopped with stopEvaluate(false). When it
                // is false, the result is dropped, but the state still ends as EvaluateFinished.
                if (needResult) {
                    // it is the value produced by processEvaluateResult.
                    evaluateCallback?.onResult(it, mp3FilePath)
                }
                evaluateState = EvaluateState.EvaluateFinished
            }
        }

    }

    /**
     * Chooses the audio source from the recorder type, builds the request params and starts a
     * session. A millisecond timestamp serves as both the token and requestId. The engine's start
     * result is returned, or null if no engine exists.
     */
    @SuppressLint("WrongThread")
    internal fun realEvaluate(evaluateContent: String, recorderSrc: RecorderSrc): EngineCallResult? {
        val audioSrc = when (recorderSrc) {
            is RecorderSrc.OuterRecorder -> {
                AudioSource.MicAudioSource(0)
            }

            is RecorderSrc.InnerRecorder -> {
                // The recording timer starts before the engine start call, so recordDuration
                // counts from this point.
                startRecorderTimer(recorderSrc)
                innerRecorderParam(recorderSrc.audioFilePath)
            }
        }
        val params = requestParams(coreType, evaluateContent, audioSrc, lanvatiaEvaluateConfig.evaluateParams)
        // 唯一id
        val tokenId = StringBuilder(System.currentTimeMillis().toString())
        // Two starts in the same millisecond would get the same id.
        requestId = tokenId.toString()
        return aiengine?.start(AppContextHolder.getApplication(), audioSrc, tokenId, params, object : EvalListener {
            override fun onOther(tokenId: String, evalResult: EvalResult) {
                Log.e(TAG, "${tokenId}_onOther$evalResult")
                // Ends the run without any callback to the caller.
                evaluateState = EvaluateState.EvaluateFinished
            }

            override fun onEvalResult(tokenId: String, evalResult: EvalResult) {
                // Results that are not the last one are ignored.
                if (evalResult.isLast()) {
                    if (ifInnerRecorder(recorderSrc)) {
                        converWavThenPostResult(recorderSrc, evalResult)
                    } else {
                        processEval(
                            evalResult,
                            recorderSrc.audioFilePath
                        )
                    }

                }
            }

            override fun onBinResult(tokenId: String, evalResult: EvalResult) {

            }

            override fun onVad(tokenId: String, evalResult: EvalResult) {
                try {
                    // The VAD text is parsed as JSON, and only a sound_intensity field is
                    // forwarded as a volume change. Text that cannot be parsed is reported as
                    // ERROR_JSON_EXCEPTION.
                    val jsonResult = JSONObject(evalResult.text)
                    if (jsonResult.has("sound_intensity")) {
                        val intensity =  jsonResult.optInt("sound_intensity")
                        coroutineScope.launch(Dispatchers.Main) {
                            evaluateCallback?.onVolumeChanged(intensity)
                        }
                    }

                } catch (e: JSONException) {
                    onErrorEvent(ErrCode.OUR_ERROR_CODE(OurErrorCode.ERROR_JSON_EXCEPTION) ,evalResult.toString())
                }
            }

            override fun onError(tokenId: String, evalResult: EvalResult) {
                Log.e(TAG, "驰声评测失败，$tokenId ,$evalResult")
                val errorString = evalResult.text
                // Empty error text is reported as THIRD_SDK_UNKNOW_ERROR. A missing
                // errId falls back to THIRD_SDK_UNKNOW_ERROR.
                if (errorString.isNotEmpty()) {
                    // If the text has errId 0, the code passed on is THIRD_SDK_ERROR_CODE(0).
                    val errorJson = JSONObject(errorString).optInt("errId", ErrCode.THIRD_SDK_UNKNOW_ERROR.code)
                    val errCode = ErrCode.THIRD_SDK_ERROR_CODE(errorJson)
                    onErrorEvent(errCode, errorString)
                } else {
                    onErrorEvent(ErrCode.THIRD_SDK_ERROR_CODE(ErrCode.THIRD_SDK_UNKNOW_ERROR.code), evalResult.toString())
                }
                // The engine is cancelled after the error has been queued for the main dispatcher.
                aiengine?.cancel()
            }

            override fun onSoundIntensity(tokenId: String, evalResult: EvalResult) {
                Log.e(TAG, "${tokenId}_onSoundIntensity$evalResult")
                Log.e(TAG, "onSoundIntensity.recFilePath:${evalResult.recFilePath}")
                Log.e(TAG, "onSoundIntensity.text:${evalResult.text}")
                Log.e(TAG, "onSoundIntensity$evalResult")
            }

        })
    }

    private fun runOnIO(
        block: suspend CoroutineScope.() -> Unit
    ) {
        coroutineScope.launch(Dispatchers.IO, block = block)
    }

    private fun runOnUI(
        block: suspend CoroutineScope.() -> Unit
    ) {
        coroutineScope.launch(Dispatchers.Main, block = block)
    }

    private fun startRecorderTimer(recorderSrc: RecorderSrc.InnerRecorder) {
        // When recordDuration runs out, the run is stopped with the result kept, exactly like
        // stopEvaluate(true).
        EvaluateTimer.timeDown(coroutineScope, recorderSrc.recordDuration) {
            stopEvaluate(true)
        }
    }

    /**
     * Releases the engine and clears both init flags so the next checkInit creates a new one;
     * evaluateState is not reset.
     */
    override fun destroy() {
        aiengine?.destroy()
        aiengine = null
        isInit = false
        hasCallInitMethod = false
    }

    override fun evaluate(
        evaluateContent: String,
        recorderSrc: RecorderSrc,
        evaluateCallback: EvaluateCallback,
    ) {
        // The callback is stored before the busy check, so a rejected call still replaces the
        // callback of the run in progress.
        this.evaluateCallback = evaluateCallback
        // Only the Evaluating state blocks a new call. That state is set here, before the IO
        // coroutine starts the engine.
        if (isEvaluating()) {
            onEvaulateStateError(evaluateCallback)
            return
        }
        // Set synchronously on the caller's thread, so a second evaluate made before the IO
        // coroutine runs is already rejected.
        evaluateState = EvaluateState.Evaluating
        needResult = true
        coroutineScope.launch(Dispatchers.IO) {
            checkInit()

            // Runs after checkInit has returned, whether or not the engine became ready.
            val startRet = realEvaluate(evaluateContent, recorderSrc)

            // The run continues only when the start result has errId == 0. A null
            // result counts as a failure.
            if (startRet?.errId == 0) {
                evaluateState = EvaluateState.Evaluating
                if (recorderSrc is RecorderSrc.InnerRecorder) {
                    coroutineScope.launch(Dispatchers.Main) {
                        Log.e(TAG, "启动录音机，录音中...")
                        evaluateCallback.onRecordStarted()
                    }
                }
                // 采用 直接调用 feed结口 方式，可采集任何外部音源进行评测，但需要先录音获取到已录音源文件路径，再通过文件进行评测
                if (recorderSrc is RecorderSrc.OuterRecorder) {
                    // 1. feed音频，2. 调stop方法 3. 回调监听 中获取评测结果
                    val audioFilePath = recorderSrc.audioFilePath
                    val feedResult = feedLanvatiaEngine(audioFilePath)
                    var stopRet: EngineCallResult?
                    // 0代表feed成功，其他情况代表feed错误
                    if (feedResult?.errId == 0) {
                        // Stop is called only after a successful feed; the result then arrives
                        // through onEvalResult.
                        stopRet = aiengine?.stop()
                        // 评测结果回调在监听onEvalResult()
                        if (stopRet?.errId != 0) {
                            onStopFailed(stopRet)
                        }
                    } else {
                        onFeedFailed(feedResult)
                    }
                }
            } else {
                Log.e(TAG, "start 评测出错，${startRet?.errId}")
                onStartFailed(startRet)
            }

        }
    }

    /**
     * The flag is set before the asynchronous creation starts.
     */
    override fun init() {
        hasCallInitMethod = true
        initEngine(lanvatiaEvaluateConfig)
    }

    override fun isInit() = isInit

    /**
     * The timer is cancelled first, so it cannot issue a second stop after a manual one.
     */
    override fun stopEvaluate(needResult: Boolean) {
        this.needResult = needResult
        EvaluateTimer.cancelTimer()
        // The request is ignored unless a run is in progress, but needResult is still overwritten
        // until the next evaluate resets it.
        if (isEvaluating()) {
            val ret = aiengine?.stop()
            if (ret?.errId == 0) {
                // The state becomes EvaluateFinished as soon as stop succeeds, before the final
                // result arrives. A new evaluate can therefore start while the previous result is
                // still being processed.
                evaluateState = EvaluateState.EvaluateFinished
                coroutineScope.launch(Dispatchers.Main) {
                    // This is the stopEvaluate parameter, with the same value just stored in the
                    // field; onRecordComplete is skipped when the result is not wanted.
                    if (needResult) {
                        evaluateCallback?.onRecordComplete()
                    }
                }

            } else {
                onStopFailed(ret)
            }
        }
    }


}
