package app.callback

/** Progress of one upload: start, bytes sent of the total, then success (server text) or failure. */
interface UploadCallback {
    fun onStart()

    fun onProgress(done: Long, total: Long, percent: Float)

    fun onSuccess(s: String)

    fun onFailure(s: String?)
}
