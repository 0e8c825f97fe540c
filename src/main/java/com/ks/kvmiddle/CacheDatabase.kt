/*
 * Room database over CacheEntity rows, exposed as a single instance built eagerly when the
 * companion object is first used.
 */
package com.ks.kvmiddle

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache3.CacheDao
import app.cache3.CacheEntity
import app.util7.AppContextHolder

@Database(entities = [CacheEntity::class], version = 1)
abstract class CacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): CacheDao

    companion object {
        private val instance: CacheDatabase

        init {
            // The application must be registered in AppContextHolder before first access, since
            // the !! throws otherwise and the companion's initialization fails.
            val context = AppContextHolder.getApplication()!!
            instance = Room.databaseBuilder(
                context.applicationContext,
                CacheDatabase::class.java,
                "ks_app_cache"
            ).build()
        }

        fun getInstance() = instance
    }
}
