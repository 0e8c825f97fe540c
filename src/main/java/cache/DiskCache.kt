package cache

import diskcache.DiskManagerBase

/**
 * Clears the app's cache folders by their DiskManager type id.
 */
class DiskCache private constructor() {

    /**
     * Deletes the contents of the folder registered under type; the folder stays registered.
     */
    fun clearType(type: Int) {
        DiskManagerBase.getInstance().clearType(type)
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { DiskCache() }

        fun getInstance(): DiskCache = instance
    }
}
