/*
 * Caches any object as Java-serialized bytes under a string key in the new database. Reads fall
 * back to the old database and deletes hit both, but writes go only to the new one. migrateFromOld
 * copies old rows across once, storing a completion flag as a cache entry.
 */
package app.cache

import app.cache2.CacheEntry as OldCacheEntry
import com.ks.localstore.CacheDatabase
import com.ks.localstore.old.OldCacheRoomDatabase
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CacheStorage {
    fun deleteCache(key: String) {
        // Room's delete matches on the primary key, so only the key needs setting.
        val roomEntry = CacheEntry().apply { this.key = key }
        CacheDatabase.getDatabase().cacheDao().delete(roomEntry)
        // The new-database delete finishes before return, while the old-database one runs later on
        // an IO coroutine.
        GlobalScope.launch(Dispatchers.IO) {
            OldCacheRoomDatabase.getDatabase().cacheDao()
                .delete(CacheEntry(key, null))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getCache(key: String): T? {
        val roomCache = CacheDatabase.getDatabase().cacheDao().findById(key)
        // If the new row is missing, has null data or fails to deserialize, the old database is
        // read instead.
        return (roomCache?.data?.let { deserialize(it) }
            ?: OldCacheRoomDatabase.getDatabase().cacheDao().findById(key)?.data?.let { deserialize(it) }) as T?
    }

    fun <T> putCache(key: String, data: T) {
        val roomEntry = CacheEntry().apply {
            this.key = key
            this.data = serialize(data)
        }
        // REPLACE overwrites any existing key. A failed serialize stores an empty array, which
        // reads back as null and triggers the old-database fallback.
        CacheDatabase.getDatabase().cacheDao().insertOne(roomEntry)
    }


    const val TRANSFORM_FLAG_KEY = "transformFromOld"
    fun migrateFromOld() {
        val isTransformed = getCache<Boolean>(TRANSFORM_FLAG_KEY)
        if (isTransformed == true) return
        val oldCacheList = OldCacheRoomDatabase.getDatabase().cacheDao().getAll()
        // When getAll returns null no flag is written, so the next call tries again.
        oldCacheList?.let {
            val newList = mutableListOf<CacheEntry>()
            oldCacheList.forEach {
                newList.add(CacheEntry(it.key, it.data))
            }
            // REPLACE lets an old row overwrite a new row with the same key.
            CacheDatabase.getDatabase().cacheDao().insertAll(newList)
            // The flag is written only after the rows, so a failure in between repeats the
            // migration.
            putCache(TRANSFORM_FLAG_KEY, true)
        }
    }

    fun <T> serialize(obj: T): ByteArray {
        var bos: ByteArrayOutputStream? = null
        var oos: ObjectOutputStream? = null
        try {
            bos = ByteArrayOutputStream()
            oos = ObjectOutputStream(bos)
            // A non-Serializable obj throws here, and the method then returns an empty array.
            oos.writeObject(obj)
            oos.flush()
            return bos.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bos?.close()
            oos?.close()
        }
        return ByteArray(0)
    }

    fun deserialize(bytes: ByteArray): Any? {
        var bis: ByteArrayInputStream? = null
        var ois: ObjectInputStream? = null
        try {
            bis = ByteArrayInputStream(bytes)
            ois = ObjectInputStream(bis)
            return ois.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            bis?.close()
            ois?.close()
        }
        // Reached on any read failure, so it is indistinguishable from a stored null.
        return null
    }
}
