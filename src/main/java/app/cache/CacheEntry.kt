/*
 * Room row for the cache table: a string primary key holding serialized bytes.
 */
package app.cache

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cache")
class CacheEntry(

    @NonNull
    @PrimaryKey(autoGenerate = false)
    var key: String = "",

    var data: ByteArray? = null
)
