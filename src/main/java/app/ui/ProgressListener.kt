package app.ui

/**
 * Reports how far the pet has been accompanied (audio index and settle count).
 */
interface ProgressListener {
    fun updateAccompany(audioIndex: Long, settleCount: Long)
}
