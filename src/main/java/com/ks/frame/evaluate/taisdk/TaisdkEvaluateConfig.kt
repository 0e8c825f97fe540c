/*
 * Holds the settings for one taiSdk evaluation session. Because the constructor is private, a
 * config can only be made through the nested Builder. Builder setters take sealed classes or enums
 * and store the matching integer codes from the companion object. build then copies every Builder
 * field into the config in init. After construction the properties have private setters, so a
 * config does not change, and recording parameters fall back to a default set when none were
 * given.
 */
package com.ks.frame.evaluate.taisdk

import androidx.annotation.FloatRange

import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.Language

import java.util.UUID

/**
 * taiSdk评测配置
 */
class TaisdkEvaluateConfig private constructor(builder: Builder) {

    /**
     * Replaced in init by the Builder's value, which is itself a random UUID unless setSessionId
     * was called.
     */
    var sessionId: String = UUID.randomUUID().toString()
        private set

    var appId: String = ""
        private set

    var soeAppId: String = ""
        private set

    var secretId: String = ""
        private set

    var secretKey: String = ""
        private set

    var token: String = ""
        private set

    /**
     * The integer codes here are the companion constants, so EvalMode.WORD is stored as 0 and
     * FileType.MP3 as 3.
     */
    var evalMode: Int = EVALMODE_SENTENCE
        private set

    var fileType: Int = FILETYPE_MP3
        private set

    var serverType: Int = SERVER_ENGINE_SENTENCE_ZH
        private set

    /**
     * Stored as a Double even though the Builder's setter takes a Float; defaults to 1.0.
     */
    var scoreCoeff: Double  = 1.0
        private set

    var timeOut: Int = DEFAULT_TIMEOUT
        private set

    var retryTimes: Int = DEFAULT_RETRY_TIMES
        private set

    var workMode: Int = 0
        private set

    /**
     * Private with no Kotlin getter; callers read it through storageMode() instead.
     */
    private var storageMode: Int = 0

    var textMode: Int = 0
        private set

    /**
     * Null when the Builder got no RecordParams; recordParams then supplies the defaults.
     */
    private var storedRecordParams:RecordParams? = null

    /**
     * Runs after the property initializers, so each default above is overwritten by the Builder's
     * field. Because the Builder's defaults equal these, an untouched Builder yields the same
     * values.
     */
    init {
        this.sessionId = builder.sessionId
        this.appId = builder.appId
        this.soeAppId = builder.soeAppId
        this.secretId = builder.secretId
        this.secretKey = builder.secretKey
        this.token = builder.token
        this.evalMode = builder.evalMode
        this.workMode = builder.workMode
        this.storageMode = builder.storageMode
        this.fileType = builder.fileType
        this.serverType = builder.serverType
        this.textMode = builder.textMode
        this.scoreCoeff = builder.scoreCoeff
        this.timeOut = builder.timeout
        this.retryTimes = builder.retryTimes
        this.storedRecordParams = builder.recordParams
    }

    /**
     * Mutable collector whose fields are internal, so only this module reads them. Each setter
     * returns this for chaining. build may be called more than once, and each call snapshots the
     * current fields into a new config.
     */
    class Builder {

        internal var sessionId: String = UUID.randomUUID().toString()

        internal var appId: String = ""

        internal var soeAppId: String = ""

        internal var secretId: String = ""

        internal var secretKey: String = ""

        internal var token: String = ""

        internal var evalMode: Int = EVALMODE_SENTENCE

        internal var fileType: Int = FILETYPE_MP3

        internal var serverType: Int = SERVER_ENGINE_SENTENCE_ZH

        internal var scoreCoeff: Double = 1.0

        /**
         * Unlike the other fields this one is public, so it can also be assigned directly without
         * setRecordParams.
         */
        var recordParams: RecordParams? = null

        internal var timeout: Int = DEFAULT_TIMEOUT
        internal var retryTimes: Int = DEFAULT_RETRY_TIMES
        internal var storageMode: Int = 0
        internal var textMode: Int = 0
        internal var workMode: Int = 0

        fun build(): TaisdkEvaluateConfig {
            return TaisdkEvaluateConfig(this)
        }

        fun setAppId(appId: String): Builder {
            this.appId = appId
            return this
        }

        /**
         * The when is exhaustive over EvalMode, so a new constant there stops compilation here
         * until it is mapped; for example, PARAGRAPH becomes 2.
         */
        fun setEvalMode(evalMode: EvalMode): Builder {
            this.evalMode = when(evalMode){
                EvalMode.SENTENCE -> {
                    EVALMODE_SENTENCE
                }
                EvalMode.WORD -> {
                    EVALMODE_WORD
                }
                EvalMode.PARAGRAPH -> {
                    EVALMODE_PARAGRAPH
                }
            }
            return this
        }

        fun setFileType(fileType: FileType): Builder {
            this.fileType = fileType.fileTypeValue
            return this
        }

        fun setRetryTimes(retryTimes: Int): Builder {
            this.retryTimes = retryTimes
            return this
        }

        fun setScoreCoeff(@FloatRange(from = 1.0, to = 4.0) scoreCoeff: Float): Builder {
            this.scoreCoeff = scoreCoeff.toDouble()
            return this
        }

        fun setSecretId(secretId: String): Builder {
            this.secretId = secretId
            return this
        }

        fun setSecretKey(secretKey: String): Builder {
            this.secretKey = secretKey
            return this
        }

        /**
         * English maps to engine code 0 and Chinese to 1, which is also the default.
         */
        fun setServerType(language: Language): Builder {
            this.serverType = when(language){
                Language.English -> SERVER_ENGINE_SENTENCE
                Language.Chinese -> SERVER_ENGINE_SENTENCE_ZH
            }
            return this
        }

        fun setSessionId(sessionId: String): Builder {
            this.sessionId = sessionId
            return this
        }

        fun setSoeAppId(soeAppId: String): Builder {
            this.soeAppId = soeAppId
            return this
        }

        fun setTextMode(textMode: TextMode): Builder {
            this.textMode = textMode.modeValue
            return this
        }

        fun setTimeOut(timeOut: Int): Builder {
            this.timeout = timeOut
            return this
        }

        fun setToken(token: String): Builder {
            this.token = token
            return this
        }

        fun setWorkMode(workMode: WorkMode): Builder {
            this.workMode = workMode.workModeValue
            return this
        }

        /**
         * Each sealed wrapper offers only fixed objects, so callers cannot pass an arbitrary
         * integer code to the setters.
         */
        sealed class FileType(val fileTypeValue: Int) {
            object RAW: FileType(FILETYPE_RAW)
            object WAV: FileType(FILETYPE_WAV)
            object MP3: FileType(FILETYPE_MP3)
        }

        sealed class StorageMode(val storageModeValue: Int) {
            object DISABLE : StorageMode(STORAGE_DISABLE)
            object ENABLE: StorageMode(STORAGE_ENABLE)
            object PERMANENT: StorageMode(STORAGE_PERMANENT)
            object CUSTOM: StorageMode(STORAGE_CUSTOM)
        }

        sealed class TextMode(val modeValue: Int) {
            object NORMAL : TextMode(TEXTMODE_NORMAL)
            object PHONEME:TextMode(TEXTMODE_PHONEME)
            object PHONEME_REGISTER: TextMode(TEXTMODE_PHONEME_REGISTER)
        }

        sealed class WorkMode(val workModeValue: Int) {
            object STREAM : WorkMode(WORK_MODE_STREAM)
            object ONECE: WorkMode(WORK_MODE_ONECE)
        }

        /**
         * Builds a TaisdkEvaluateConfig properly without warnning.
         * @param appId the app id
         * @param soeAppId the soe app id
         * @param secretId the secret id
         * @param secretKey the secret Key
         * @param evalMode the evalMode enum
         * @param serverType the server language
         * @return TaisdkEvaluateConfiginstance
         */
        fun simpleConfig(appId: String, soeAppId: String, secretId: String, secretKey: String, evalMode: EvalMode, serverType: Language): TaisdkEvaluateConfig{
            // Sets only these six fields on this same Builder and then builds. Session id, token,
            // file type, timeout, retries and the rest keep whatever this Builder already held, or
            // their defaults.
            return setAppId(appId).setSoeAppId(soeAppId).setSecretId(secretId).setSecretKey(secretKey)
                    .setEvalMode(evalMode).setServerType(serverType).build()
        }

        /**
         * Named without the set prefix, unlike the other setters. It stores the code, for example
         * 2 for PERMANENT.
         */
        fun storageMode(storageMode: StorageMode): Builder {
            this.storageMode = storageMode.storageModeValue
            return this
        }

        fun setRecordParams(recordParams: RecordParams): Builder {
            this.recordParams = recordParams
            return this
        }
    }

    data class RecordParams(
        val fragSize: Int,
        val fragEnable: Boolean,
        val vadEnable: Boolean,
        val vadInterval: Int
    )

    /**
     * Creates a new instance on every call, so recordParams without stored values returns a fresh
     * but equal object each time.
     */
    private fun defaultRecordParams(): RecordParams {
        return RecordParams(1024, true, true, 4000)
    }

    /**
     * Stored params win when present; otherwise the default set from defaultRecordParams is used.
     */
    val recordParams: RecordParams get() {
        return storedRecordParams?:defaultRecordParams()
    }
    /**
     * The only reader of the private storageMode code; it returns 0 unless the Builder's
     * storageMode was called.
     */
    fun storageMode(): Int {
        return storageMode
    }



    /**
     * Integer codes shared by the Builder's mappings and the property defaults. DEFAULT_TIMEOUT
     * and DEFAULT_RETRY_TIMES seed timeOut and retryTimes when their setters are not called.
     */
    companion object {
        /**
         * 评估模式-句子
         */
        const val EVALMODE_SENTENCE = 1

        /**
         * 评估模式-单词
         */
        const val EVALMODE_WORD = 0

        /**
         * 评估模式-段落
         */
        const val EVALMODE_PARAGRAPH = 2

        /**
         * 服务器模块-英文
         */
        const val SERVER_ENGINE_SENTENCE = 0

        /**
         * 服务器模块-中文
         */
        const val SERVER_ENGINE_SENTENCE_ZH = 1

        /**
         * 文件类型-原始音频
         */
        const val FILETYPE_RAW = 1

        /**
         * 文件类型-WAV
         */
        const val FILETYPE_WAV = 2

        /**
         * 文件类型-MP3
         */
        const val FILETYPE_MP3 = 3

        /**
         * 存储模式-关闭
         */
        const val STORAGE_DISABLE = 0

        /**
         * 存储模式-开启
         */
        const val STORAGE_ENABLE = 1

        /**
         * 存储模式-永久
         */
        const val STORAGE_PERMANENT = 2

        /**
         * 存储模式-自定义
         */
        const val STORAGE_CUSTOM = 3

        /**
         * 默认评测时长
         */
        const val DEFAULT_TIMEOUT = 30

        /**
         * 默认评稿重试次数
         */
        const val DEFAULT_RETRY_TIMES = 5

        /**
         * 文本模式-正常
         */
        const val TEXTMODE_NORMAL = 0

        /**
         * 文本模式-音素
         */
        const val TEXTMODE_PHONEME = 1

        /**
         * 文本模式-音素注册
         */
        const val TEXTMODE_PHONEME_REGISTER = 2


        /**
         * 工作模式，流式
         */
        const val WORK_MODE_STREAM = 0

        /**
         * 工作模式，一段话
         */
        const val WORK_MODE_ONECE = 1

    }

}
