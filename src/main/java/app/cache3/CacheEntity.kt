/*
 * Room row of the cache table, mapping a string primary key to optional serialized bytes.
 */
package app.cache3

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
class CacheEntity(
    @PrimaryKey(autoGenerate = false)
    @NonNull
    var key: String = "",
    var value: ByteArray? = null
)
