/*
 * Wraps one preferences DataStore, created lazily from the application held by AppContextHolder,
 * with typed read and write helpers keyed by name. Both helpers run on the IO dispatcher and do
 * nothing, or return false, when no application is available.
 */
package app.solnotia

import androidx.datastore.DataStore
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey

import app.util7.AppContextHolder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

object PrefsStore {
    /**
     * The lazy caches its first result even when it is null, so a missing application at first
     * access leaves the store null from then on.
     */
    private val storeLazy: Lazy<DataStore<Preferences>?> = lazy {
        AppContextHolder.instance.application?.createDataStore(name = "ks_datastore_prefs")
    }

    fun getStore(): DataStore<Preferences>? {
        return storeLazy.value
    }

    // Reads on the IO dispatcher and hands every emitted non-null value to the block on the main dispatcher.
    suspend inline fun <reified T : Any> read(name: String, crossinline block: suspend (T) -> Unit) {
        return withContext(Dispatchers.IO) {
            val store = getStore() ?: return@withContext
            store.data.map { pref ->
                pref[preferencesKey<T>(name)]
            }.collect {
                if (it != null) {
                    withContext(Dispatchers.Main) {
                        block(it)
                    }
                }
            }
        }
    }

    suspend inline fun <reified T : Any> write(name: String, value: T): Boolean {
        return withContext(Dispatchers.IO) {
            var result = true
            val store = getStore()
            // The result is false when there is no store or when edit throws, and true otherwise.
            if (store == null) result = false
            try {
                store?.edit { pref ->
                    pref[preferencesKey<T>(name)] = value
                }
            } catch (t: Throwable) {
                t.printStackTrace()
                result = false
            }
            return@withContext result
        }
    }
}
