/*
 * Stores one keyed blob as a Room row in table "cache", with the key as primary key and nullable
 * bytes in column "_data". Equality and hashing are overridden so two entries match when their
 * keys and byte contents match.
 */
package app.cache2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class CacheEntry(
    @PrimaryKey
    @ColumnInfo(name = "key") var key: String,
    @ColumnInfo(name = "_data") var data: ByteArray?,
) {

    // 按字节内容比较，而不是比较数组引用
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CacheEntry

        if (key != other.key) return false
        if (data != null) {
            if (other.data == null) return false
            if (!data!!.contentEquals(other.data!!)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Uses contentHashCode so entries that are equal by contentEquals hash alike; null data
        // adds 0.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "OldCache(key=$key, data=${data.contentToString()})"
    }
}
