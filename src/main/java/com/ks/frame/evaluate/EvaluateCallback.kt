package com.ks.frame.evaluate

/**
 * 转换成自己的结果
 */
interface EvaluateCallback {

    /**
     * 开始录音
     */
    fun onRecordStarted() {}

    /**
     * 结束录音
     */
    fun onRecordComplete() {}

    /**
     * 失败的回调
     * errorCode 错误码
     * errorMsg 错误信息
     * requestId 请求id，可能为null
     */
    fun onError(errorCode: ErrCode, errorMsg: String?, requestId: String?)

    /**
     * 结果的回调
     */
    fun onResult(evaluationData: EvaluationData?, mFilePath: String?)

    /**
     * 音量变化的回调
     */
    fun onVolumeChanged(newVolume: Int) {}

    /**
     * 静音
     */
    fun onSilence() {}
}
