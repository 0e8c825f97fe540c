/*
 * Builds one process-wide Room database over CacheEntry on first request, using double-checked
 * locking and a separate file name. A registered open callback launches populateDatabase on the IO
 * dispatcher in GlobalScope with the stored instance's DAO.
 */
package com.ks.localstore.old

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.cache.CacheDao
import app.cache.CacheEntry
import app.context.ApplicationHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Database(entities = arrayOf(CacheEntry::class), version = 1, exportSchema = false)
abstract class OldCacheRoomDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    private class DatabaseOpenCallback : RoomDatabase.Callback() {

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
            // Reads the companion's instance field, and skips the launch when it is null.
            instance?.let { instance ->
                GlobalScope.launch(Dispatchers.IO) {
                    populateDatabase(instance.cacheDao())
                }
            }
        }

        suspend fun populateDatabase(cacheDao: CacheDao) {
        }
    }

    companion object {

        @Volatile
        private var instance: OldCacheRoomDatabase? = null

        fun getDatabase(): OldCacheRoomDatabase {
            return instance ?: synchronized(this) {
                // A thread that waited on the lock while another built the database returns that
                // instance instead of building a second one.
                instance?.let { return it }
                val context = ApplicationHolder.getApplication()!!
                val instance =
                    Room.databaseBuilder(
                        context.applicationContext,
                        OldCacheRoomDatabase::class.java,
                        "ks_cache_database"
                    )
                        .addCallback(DatabaseOpenCallback())
                        .build()

                OldCacheRoomDatabase.instance = instance
                instance

            }
        }
    }
}
