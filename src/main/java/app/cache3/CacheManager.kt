/*
 * Stores values as Java-serialized bytes under string keys in the CacheDatabase table, falling
 * back to OldCacheRoomDatabase when the new table yields nothing. put writes only the new table.
 * deleteCache removes the key from the new table on the calling thread and from the old one on an
 * IO coroutine. transformFromOld copies old entries across once, guarded by a stored Boolean flag.
 */
package app.cache3

import android.util.Log
import com.ks.kvmiddle.CacheDatabase
import com.ks.kvmiddle.old.OldCacheRoomDatabase
import app.cache.CacheEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object CacheManager {
    fun deleteCache(key: String){
        val cacheEntity = CacheEntity()
        cacheEntity.key = key
        CacheDatabase.getInstance().cacheDao().delete(cacheEntity)
        GlobalScope.launch(Dispatchers.IO) {
            OldCacheRoomDatabase.getDatabase().cacheDao().delete(
                CacheEntry(key, null)
            )
        }
    }
    /**
     * The cast to T is unchecked, so a value of another type fails only where the caller uses it;
     * a null or unreadable entry in the new table falls through to the old one.
     */
    fun <T> get(key:String): T?{
        var result: T?=null
        var oldResult: T?=null
        val cacheEntity = CacheDatabase.getInstance().cacheDao().findByKey(key)
        val data = cacheEntity?.value
        if (data!=null){
            val s = deserialize(data)
            if (s!=null){
                result = s as T
            }
        }
        if (result == null){
            // 新库中没有时回退到旧库
            val oldCache = OldCacheRoomDatabase.getDatabase().cacheDao().findById(key)
            oldCache?.data?.let {
                oldResult=deserialize(it) as T

            }
        }
       return result?:oldResult
    }

    fun <T> put(key: String,value:T) {
        val cacheEntity = CacheEntity(key, serialize(value))
        CacheDatabase.getInstance().cacheDao().insert(cacheEntity)
    }

    /**
     * A failure, such as a non-Serializable value, yields an empty array, which put stores as is
     * and a later get reads as null.
     */
    fun <T> serialize(value: T): ByteArray? {
        var outputStream: ByteArrayOutputStream? = null
        var objectOutputStream: ObjectOutputStream? = null
        try {
            outputStream = ByteArrayOutputStream()
            objectOutputStream = ObjectOutputStream(outputStream)
            objectOutputStream.writeObject(value)
            objectOutputStream.flush()
            return outputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            outputStream?.close()
            objectOutputStream?.close()
        }
        return ByteArray(0)
    }

    /**
     * Returns null both for a stored null and for bytes that fail to read, since the exception is
     * caught and printed.
     */
    fun deserialize(byteArray: ByteArray): Any? {
        var inputStream: ByteArrayInputStream? = null
        var objectInputStream: ObjectInputStream? = null
        try {
            inputStream = ByteArrayInputStream(byteArray)
            objectInputStream = ObjectInputStream(inputStream)
            return objectInputStream.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            inputStream?.close()
            objectInputStream?.close()
        }
        return null
    }

    const val migrationFlagKey = "transformFromOld"
    fun transformFromOld() {
        // The flag is written only after insertAll, so if getAll returns null the copy is tried
        // again on the next call.
        val byKey = get<Boolean>(migrationFlagKey)
        if (byKey==null||!byKey) {
            Log.e("kvstore", "数据库迁移~~~~")
            var list: MutableList<CacheEntity> =
                ArrayList()
            val all = OldCacheRoomDatabase.getDatabase().cacheDao().getAll()
            if (all!=null) {
                for (cacheEntry in all) {
                    val cacheEntity = CacheEntity(cacheEntry.key, cacheEntry.data)
                    list.add(cacheEntity)
                }
                val cacheDao = CacheDatabase.getInstance().cacheDao()
                cacheDao.insertAll(list)
                put(migrationFlagKey,true)
            }
        }
    }
}
