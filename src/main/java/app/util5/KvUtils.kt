/*
 * Key-value store facade that reads from legacy SharedPreferences (LegacySp) until their contents
 * are copied into ConfigRegistry, and uses ConfigRegistry after that. transform starts one
 * background copy, sets migrated when it finishes, then drains the queued callbacks. Reads made
 * before the copy finishes start it and return the legacy value. Writes made before then are
 * queued as callbacks and applied once the copy finishes.
 */
package app.util5

import android.util.Log
import app.solnotia.ConfigRegistry
import app.solnotia.LegacySp
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Suppress("UNUSED")
object KvUtils {

    /** The store itself, for the callers that reach it as KvUtils.instance. */
    val instance: KvUtils get() = this
    /**
     * ConfigRegistry flag marking that the legacy prefs were imported, so the import is not
     * repeated on a later start.
     */
    const val transformRecordKey = "transform_record"

    // 整体已经迁移了
    @Volatile
    var migrated = AtomicBoolean(false)

    // 正在迁移中
    @Volatile
    var migrating = AtomicBoolean(false)

    /**
     * Filled by transform. Each callback is removed once and receives the migrated value at the
     * moment it runs.
     */
    private val pendingCallbacks = ConcurrentLinkedQueue<(Boolean) -> Unit>()

    private fun runPendingCallbacks() {
        while (true) {
            val cb = pendingCallbacks.poll() ?: break
            cb.invoke(migrated.get())
        }
    }
    fun containsKey(key: String) = ConfigRegistry.instance.containsKey(key)

    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return readValue<Boolean>(key, defaultValue)
    }

    fun getFloat(key: String, defaultValue: Float = 0f): Float {
        return readValue<Float>(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int = 0): Int {
        return readValue<Int>(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return readValue<Long>(key, defaultValue)
    }

    fun getString(key: String, defaultValue: String = ""): String {
        return readValue<String>(key, defaultValue)
    }

    /**
     * Before migration, the value comes from LegacySp because the copy started by transform runs
     * asynchronously. After migration, a null from ConfigRegistry keeps the default.
     */
    fun <T : Any> readValue(key: String, defaultValue: T): T {
        var res = defaultValue
        if (!migrated.get()) {
            Log.e("ylc", "从历史sp 获得数据" + key)
            transform()
            res = LegacySp.getValue(key, res)
        } else {
            Log.e("ylc", "从mmkv 获得数据" + key)
            val t: T? = ConfigRegistry.instance.get(key, defaultValue)
            if (t != null) {
                res = t
            }
        }
        return res
    }

    /**
     * A write made before migration finishes waits in pendingCallbacks and reaches ConfigRegistry
     * only after the legacy import has run.
     */
    fun save(key: String, value: Any) {
        if (!migrated.get()) {
            transform { putToMmkv(key, value, it) }
        } else {
            Log.e("ylc", "mmkv 中存放数据     $key    $value")
            ConfigRegistry.instance.put<Any?>(key, value)
        }
    }

    private fun putToMmkv(key: String, value: Any, isMigrated: Boolean) {
        Log.e("ylc", "mmkv 中存放数据2     $key    $value")
        ConfigRegistry.instance.put<Any?>(key, value)
    }

    /** At app start: begins moving the legacy prefs into the new store. */
    fun init() = transform()

    // 数据迁移操作
    fun transform(callback: ((migrated: Boolean) -> Unit)? = null) {
        if (callback != null) pendingCallbacks.add(callback)
        // compareAndSet lets exactly one caller start the copy. Callers arriving while it runs
        // only enqueue their callback, which the coroutine drains.
        if (!migrated.get() && migrating.compareAndSet(false, true)) {
            ConfigRegistry.instance.prepare()
            GlobalScope.launch(Dispatchers.IO) {
                if (!migrated.get()) {
                    if (migrating.get()) {
                        val currentTimeMillis = System.currentTimeMillis()
                        val get =
                            ConfigRegistry.instance.get<Boolean>(transformRecordKey, false) ?: false

                        // An empty legacy store, or one already marked as imported, skips
                        // importAll and writes no mark.
                        LegacySp.prefs.all?.let {
                            if (it.isNotEmpty() && !get) {
                                ConfigRegistry.instance.importAll(LegacySp.prefs)
                                // 记录已经转换
                                ConfigRegistry.instance.put<Any?>(transformRecordKey, true)
                            }
                        }
                        val spendTime = System.currentTimeMillis() - currentTimeMillis
                        Log.e("ylc", "迁移完成 耗时=$spendTime")
                        // migrated is set before migrating is cleared, so a concurrent transform
                        // sees one of them true and does not launch a second copy.
                        migrated.compareAndSet(false, true)
                        migrating.compareAndSet(true, false)
                        // Callbacks queued before this point run on the IO dispatcher, not the caller's thread.
                        runPendingCallbacks()
                    }
                }
            }
        } else if (migrated.get()) {
            // Already migrated, so queued callbacks run at once on the calling thread.
            runPendingCallbacks()
        }
    }
}
