/*
 * Room database over CacheEntry rows, built lazily by getDatabase under double-checked locking and
 * given an open callback that runs populate on the IO dispatcher.
 */
package com.ks.kvmiddle.old

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.cache.CacheDao
import app.cache.CacheEntry
import app.util7.AppContextHolder

@Database(entities = [CacheEntry::class], version = 1, exportSchema = false)
abstract class OldCacheRoomDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    private class DatabaseOpenCallback : Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)

            // The callback reads the shared instance field instead of receiving the database, so
            // the launch is skipped while it is null.
            getInstance()?.let {
                GlobalScope.launch(Dispatchers.IO) {
                    populate(it.cacheDao())
                }
            }
        }

        suspend fun populate(cacheDao: CacheDao) {
        }
    }

    companion object {

        /**
         * Volatile makes a write from one thread visible to the unlocked first read in
         * getDatabase.
         */
        @Volatile
        private var instance: OldCacheRoomDatabase? = null

        private fun getInstance() = instance

        fun getDatabase(): OldCacheRoomDatabase {
            return getInstance() ?: synchronized(this) {
                // Second check inside the lock: a waiting thread returns the instance another
                // thread just built rather than building another.
                getInstance()?.let { return it }
                val context = AppContextHolder.getApplication()!!
                instance = Room.databaseBuilder(context.applicationContext.applicationContext,
                    OldCacheRoomDatabase::class.java, "ks_cache_database")
                    .addCallback(DatabaseOpenCallback())
                    .build()
                return instance!!
            }
        }
    }

}
