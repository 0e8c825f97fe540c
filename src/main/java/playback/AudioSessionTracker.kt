package playback

import app.event.PlayerEvent
import java.util.UUID

/**
 * The id of the current listening session, sent with the audio tracking events
 * ("audioPlaySessionId"). A session starts when the player service connects and again after each
 * user action (prev/next); player events open one when none is open yet.
 */
object AudioSessionTracker {
    @Volatile
    private var currentId: String? = null

    fun sessionId(): String? = currentId

    fun onServiceConnected() {
        startSession()
    }

    fun recordUserAction() {
        startSession()
    }

    fun onPlayerEvent(event: PlayerEvent) {
        if (currentId == null) startSession()
    }

    fun handlePlayerEvent(event: PlayerEvent) = onPlayerEvent(event)

    private fun startSession() {
        currentId = UUID.randomUUID().toString()
    }
}
