/*
 * The returned database instance is discarded, so only the call's side effect counts.
 */
package tasks

import com.ks.localstore.CacheDatabase
import app.startup.BackgroundTask

/**
 * Opens the cache database.
 */
class InitDatabaseTask : BackgroundTask() {

    override fun run() {
        CacheDatabase.getDatabase()
    }
}
