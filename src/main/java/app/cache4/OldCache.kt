/*
 * Maps one row of the Room table "cache" to a string key and a nullable byte payload, comparing
 * and hashing the payload by content rather than by array reference.
 */
package app.cache4

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
data class OldCache(
    @ColumnInfo(name = "key")
    @PrimaryKey
    var key: String,
    @ColumnInfo(name = "_data")
    var data: ByteArray?

){

    // 按字节内容比较 data，而非数组引用
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OldCache

        if (key != other.key) return false
        if (data != null) {
            if (other.data == null) return false
            // Two null payloads count as equal, while one null and one non-null payload do not.
            if (!data!!.contentEquals(other.data!!)) return false
        } else if (other.data != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // Matches equals: equal byte contents give equal contentHashCode, and a null payload adds
        // 0.
        result = 31 * result + (data?.contentHashCode() ?: 0)
        return result
    }
}
