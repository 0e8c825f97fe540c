/*
 * Room access interface for the cache table. It reads one row by its key column, writes one row or
 * a list of rows, and deletes the stored row that matches a given entity.
 */
package app.cache3;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

@Dao
public interface CacheDao {

    @Query("select * from cache where `key`=:key")
    @Nullable
    CacheEntity findByKey(@NotNull String key);

    /**
     * With REPLACE, a conflicting row is overwritten instead of the insert failing, and the
     * returned long is the row id of the written row.
     */
    @Insert(entity = CacheEntity.class,onConflict = OnConflictStrategy.REPLACE)
    long insert(@NotNull CacheEntity e);

    @Insert(entity = CacheEntity.class,onConflict = OnConflictStrategy.REPLACE)
    void insertAll(@NotNull List<CacheEntity> list);

    @Delete(entity = CacheEntity.class)
    void delete(@NotNull CacheEntity list);
}
