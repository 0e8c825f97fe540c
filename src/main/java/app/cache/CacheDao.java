package app.cache;

import androidx.room.Dao;

/**
 * Room DAO for CacheEntry; every operation comes from BaseDao.
 */
@Dao
public abstract class CacheDao extends BaseDao<CacheEntry> {

}
