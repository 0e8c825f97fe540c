/*
 * Failure kinds of a cloud audio task, each with a display message; ERROR_UPLOAD_AUDIO_AF and
 * ERROR_UPLOAD_VIDEO_AUDIOFAIL share one desc, so the text cannot tell them apart.
 */
package cloud.dalravik

/**
 * 云端替换音频任务的错误类型及其提示文字
 */
enum class CloudProcessErrorCodeEnum(val desc: String) {
    ERROR_UPLOAD_AUDIO_AF("上传音频失败"),
    ERROR_UPLOAD_VIDEO_NOUPLOADCONTENT("没有可上传的内容"),
    ERROR_UPLOAD_VIDEO_AUDIOFAIL("上传音频失败"),
    ERROR_UPLOAD_AUDIO_NOPROCESSID("未获取到处理任务"),
    ERROR_PROCESS_AUDIO_TIMEOUT("音频处理超时"),
    ERROR_PROCESS_AUDIO_FAIL("音频处理失败"),
    ERROR_GET_VIDEO_URL_TIMEOUT("获取视频地址超时")
}
