package app.cache;

import androidx.room.Dao;

/**
 * Room DAO for CacheEntry; every operation comes from BaseDao.
 */
@Dao
public abstract class CacheDao extends BaseDao<CacheEntry> {

    /** CacheEntry is stored under @Entity(tableName = "cache"), a name Room keeps out of the runtime class. */
    @Override
    public String getTableName() {
        return "cache";
    }
}
