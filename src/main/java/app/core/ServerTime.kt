package app.core

/**
 * Server time, synced when the app comes to the foreground. Nothing in the code reads a server
 * time and it names no endpoint for one, so a sync has nothing to fetch.
 */
object ServerTime {
    fun sync() {
    }
}
