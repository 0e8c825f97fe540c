/*
 * Wraps one lazily opened MMKV store with id kvdata. Every public method calls init while the
 * store is null, so a failed setup is retried on the next call. Reads and writes dispatch on the
 * runtime type of the default or the value. When setup fails, reads fall back to the default or
 * false and writes do nothing. migrateSharedPrefs copies a SharedPreferences file into the store
 * and then deletes it.
 */
package galnodex

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.text.TextUtils
import com.tortanix.lib.AppContext
import com.tencent.mmkv.MMKV
import java.io.File

object GalnoDex {

    const val KV_ID = "kvdata"
    const val KV_DIR = "/kvdir"

    /**
     * Null until init succeeds, and set back to null if setup throws.
     */
    private var mmkv: MMKV? = null

    fun containsKey(key: String): Boolean {
        if (TextUtils.isEmpty(key)) {
            return false
        }
        if (mmkv == null) {
            init()
        }
        // Comparing with true turns a null store into false instead of null.
        return mmkv?.containsKey(key) == true
    }

    fun <T> get(key: String, defValue: T?): T? {
        if (mmkv == null) {
            init()
        }
        // For example, get("k", 0) reads an Int. A null default, or one of another type such as
        // Double, returns the default without reading the store.
        return when (defValue) {
            is String -> {
                (mmkv?.getString(key, defValue) ?: defValue) as T?
            }

            is Int -> {
                (mmkv?.getInt(key, defValue) ?: defValue) as T?
            }

            is Boolean -> {
                (mmkv?.getBoolean(key, defValue) ?: defValue) as T?
            }

            is Float -> {
                (mmkv?.getFloat(key, defValue) ?: defValue) as T?
            }

            is Long -> {
                (mmkv?.getLong(key, defValue) ?: defValue) as T?
            }

            else -> defValue
        }
    }

    fun init() {
        if (mmkv != null) {
            return
        }
        val context = AppContext.getContext()
        // The fallback directory is used only when the context gives no filesDir, and it is
        // created before MMKV uses it.
        var dir = context.filesDir
        if (dir == null) {
            dir = File(AppContext.application.filesDir.path + AppContext.application.packageName + "/files")
            dir.mkdirs()
        }
        try {
            // MMKV.initialize must run before mmkvWithID, and the data lives in the kvdir folder
            // under that directory.
            MMKV.initialize(dir.toString() + KV_DIR)
            if (mmkv == null) {
                mmkv = MMKV.mmkvWithID(KV_ID)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            mmkv = null
        }
    }

    fun <T> put(key: String, value: T?) {
        // A null value is ignored, so it never clears an existing key; use remove for that.
        if (value == null) {
            return
        }
        if (mmkv == null) {
            init()
        }

        when (value) {
            is String -> {
                mmkv?.putString(key, value)
            }

            is Int -> {
                mmkv?.putInt(key, value)
            }

            is Boolean -> {
                mmkv?.putBoolean(key, value)
            }

            is Float -> {
                mmkv?.putFloat(key, value)
            }

            is Long -> {
                mmkv?.putLong(key, value)
            }

            else -> {
                // Any other type is stored as its toString text, so get can only read it back as a
                // String.
                mmkv?.putString(key, value.toString())
            }
        }
    }

    fun remove(key: String?) {
        // Null or empty keys are ignored.
        if (TextUtils.isEmpty(key)) {
            return
        }
        if (mmkv == null) {
            init()
        }
        mmkv?.removeValueForKey(key)
    }

    /** False when the store could not be set up or the import threw. */
    fun importFromPrefs(prefs: SharedPreferences?): Boolean {
        if (mmkv == null) {
            init()
        }
        // Returns false when init could not open the store.
        val kv = mmkv ?: return false
        try {
            kv.importFromSharedPreferences(prefs)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    fun migrateSharedPrefs(context: Context, name: String?) {
        // The prefs file is deleted only after a successful import, and only on API 24 and later,
        // where deleteSharedPreferences exists; older devices keep the file.
        if (!importFromPrefs(context.getSharedPreferences(name, Context.MODE_PRIVATE))) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.deleteSharedPreferences(name)
        }
    }
}
