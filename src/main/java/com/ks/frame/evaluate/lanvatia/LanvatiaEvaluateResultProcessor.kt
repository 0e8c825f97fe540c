/*
 * Turns the engine's JSON evaluation text into EvaluationData and converts recorded WAV files to
 * MP3. The core-type string is derived from the config's mode and language. It selects which
 * handler turns the "result" object into WordInfo entries, while "overall" supplies the score.
 * Conversion runs as a queued media task, and its callback reports the MP3 path.
 */
package com.ks.frame.evaluate.lanvatia

import android.util.Log
import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.WordInfo
import com.ks.frame.evaluate.lanvatia.result.HandleCnParagraphResult
import com.ks.frame.evaluate.lanvatia.result.HandleCnSentenceResult
import com.ks.frame.evaluate.lanvatia.result.HandleCnWordResult
import com.ks.frame.evaluate.lanvatia.result.HandleEnParagraphResult
import com.ks.frame.evaluate.lanvatia.result.HandleEnSentenceResult
import com.ks.frame.evaluate.lanvatia.result.HandleEnWordResult
import app.frame.media.MediaInfoLoader
import media.callback.TaskCallback
import lanvatia.engine.EvalResult
import media.task.WavToMp3Task
import org.json.JSONObject
import java.io.File

class LanvatiaEvaluateResultProcessor(private val evaluateConfig: LanvatiaEvaluateConfig):ILanvatiaEvaluateResultProcessor {
    /**
     * Computed on first use and then cached; the config's fields are vals, so it cannot go stale.
     * For example, WORD with Chinese yields "cn.word.raw".
     */
    private val coreType :String by lazy { coreTypeString(evaluateConfig.evalMode,evaluateConfig.language) }
    private fun mapToWordInfoList(result: JSONObject): List<WordInfo> {
        // A new handler is built on each call; the paragraph handlers take no core-type argument,
        // the others receive it.
        val wordInfoResultHandler = when (coreType) {
            CoreType.CN_WORD.type -> HandleCnWordResult(coreType)
            CoreType.CN_SENTENCE.type -> HandleCnSentenceResult(coreType)
            CoreType.CN_PARAGRAPH.type -> HandleCnParagraphResult()
            CoreType.EN_WORD.type -> HandleEnWordResult(coreType)
            CoreType.EN_SENTENCE.type -> HandleEnSentenceResult(coreType)
            CoreType.EN_PARAGRAPH.type -> HandleEnParagraphResult()
            else -> HandleEnSentenceResult(coreType)
        }
        return wordInfoResultHandler.mapToWordInfoList(result)
    }
    override fun convertWavToMp3(wavFilePath: String,convertFinished: (String) -> Unit) {
        // The MP3 goes beside the WAV, so /x/rec.wav gives the parent /x and an output such as
        // /x/<millis>.mp3.
        val parentDir = File(wavFilePath).parentFile.absolutePath
        val mp3FilePath = "$parentDir/${System.currentTimeMillis()}.mp3"
        // Queues the conversion and returns at once, so completion is seen only through the
        // callback. The task id comes from a separate clock read and can differ from the millis in
        // the file name.
        MediaInfoLoader.instance.putTask(
            WavToMp3Task(
                System.currentTimeMillis().toString(),
                wavFilePath,
                parentDir,
                mp3FilePath,
                object : TaskCallback{
                    // Errors are only logged; convertFinished is not called on this path.
                    override fun onError(taskId: String, errorMsg: String?) {
                        Log.e(TAG, "转换文件错误${taskId},msg:${errorMsg}")
                    }
                    override fun onFinish(taskId: String, isSuccess: Boolean, resultPath: String?) {
                        Log.e(TAG, "转换文件结束" )
                        // Passes the path built above rather than resultPath, and runs whether
                        // isSuccess is true or false.
                        convertFinished.invoke(mp3FilePath)
                    }
                    override fun onStart(taskId: String) {
                        Log.e(TAG, "转换文件开始" )
                    }
                    override fun onProgress(taskId: String, progress: Int) {
                    }
                }
                ))
    }

    private val TAG: String = "LanvatiaEvaluateResultPro"
    override fun processEvaluateResult(
        evalResult: EvalResult,
        onEvaluateFinished: (EvaluationData) -> Unit
    ) {
        val evaluationJsonText = evalResult.text
        // Malformed text makes the JSONObject constructor throw JSONException, which propagates to
        // the caller.
        val resultJsonObject = JSONObject(evaluationJsonText)
        val resultObject = resultJsonObject.optJSONObject("result")
        // score is null when "result" is absent, and NaN when "overall" is missing.
        val score = resultObject?.optDouble("overall")
        val wordInfoList = mapToWordInfoList(resultObject)
        val evaluationData = EvaluationData(
            wordInfoList,
            score
        )
        onEvaluateFinished.invoke(evaluationData)
    }
}
