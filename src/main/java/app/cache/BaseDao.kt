/*
 * Generic Room DAO base. Room implements the abstract insert, update, delete and raw-query
 * methods. The concrete helpers build SQL from getTableName(), which is the entity class's simple
 * name, and run it through those raw-query methods.
 */
package app.cache

import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery
import java.lang.reflect.ParameterizedType

abstract class BaseDao<T> {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMany(vararg list: T): LongArray?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(list: List<T>): List<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertOne(item: T): Long

    @Update
    abstract fun updateMany(vararg list: T): Int

    @Delete
    abstract fun delete(item: T)

    @RawQuery
    abstract fun executeRawList(query: SupportSQLiteQuery): List<T>?

    @RawQuery
    abstract fun executeRawFirst(query: SupportSQLiteQuery): T

    @RawQuery
    abstract fun executeCount(query: SupportSQLiteQuery): Int

    // The runtime class is the generated DAO implementation, so the entity type sits on its superclass
    open fun getTableName(): String {
        val type: ParameterizedType = javaClass.superclass.genericSuperclass as ParameterizedType
        // Index 0 is T. The cast throws if the type argument is itself parameterized rather than a
        // plain class.
        val cls = type.actualTypeArguments[0] as Class<*>
        return cls.simpleName
    }

    fun deleteAll(): Int {
        // Counting happens before deleting because the delete also goes through executeCount, and
        // its result is ignored, so the count is the number of rows present before removal.
        val count = executeCount(SimpleSQLiteQuery("select count(*) from ${getTableName()}"))
        executeCount(SimpleSQLiteQuery("delete from ${getTableName()}"))
        return count
    }

    fun findById(id: String): T? {
        // The id is bound as a parameter rather than spliced in, and the backticks quote the key
        // column.
        val query = SimpleSQLiteQuery("select * from ${getTableName()} where `key` = ?", arrayOf(id))
        return executeRawFirst(query)
    }

    fun getAll(): List<T>? {
        return executeRawList(SimpleSQLiteQuery("select * from ${getTableName()}"))
    }

}
