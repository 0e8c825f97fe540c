// Stand-in for the DataStore 1.0.0-alpha preferences names (androidx.datastore.preferences.{Preferences,
// createDataStore, preferencesKey, edit}): the served 1.0.0 preferences store under the old names.
package androidx.datastore.preferences

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import java.io.File

typealias Preferences = androidx.datastore.preferences.core.Preferences

typealias MutablePreferences = androidx.datastore.preferences.core.MutablePreferences

/**
 * Takes only the name. The alpha extension also accepted an optional corruption handler,
 * migrations and coroutine scope, which callers of this stub cannot pass.
 */
fun Context.createDataStore(name: String): androidx.datastore.core.DataStore<Preferences> =
    PreferenceDataStoreFactory.create { File(applicationContext.filesDir, "datastore/$name.preferences_pb") }

@Suppress("UNCHECKED_CAST")
inline fun <reified T : Any> preferencesKey(name: String): androidx.datastore.preferences.core.Preferences.Key<T> = when (T::class) {
    Int::class -> intPreferencesKey(name)
    String::class -> stringPreferencesKey(name)
    Boolean::class -> booleanPreferencesKey(name)
    Float::class -> floatPreferencesKey(name)
    Long::class -> longPreferencesKey(name)
    Double::class -> doublePreferencesKey(name)
    else -> throw IllegalArgumentException("Type not supported: ${T::class.java}")
} as androidx.datastore.preferences.core.Preferences.Key<T>

suspend fun androidx.datastore.core.DataStore<Preferences>.edit(
    transform: suspend (MutablePreferences) -> Unit
): Preferences = updateData { it.toMutablePreferences().apply { transform(this) } }
