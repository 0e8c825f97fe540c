/*
 * Holds one Room database for CacheEntry rows. It is built eagerly when the companion object is
 * first initialized, and getDatabase returns it.
 */
package com.ks.localstore

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.cache.CacheDao
import app.cache.CacheEntry
import app.context.ApplicationHolder

@Database(entities = arrayOf(CacheEntry::class), version = 1, exportSchema = false)
abstract class CacheDatabase : RoomDatabase() {

    abstract fun cacheDao(): CacheDao

    companion object {

        const val DATABASE_NAME = "ks_app_cache"

        // For Singleton instantiation
        lateinit var instance: CacheDatabase

        /**
         * JVM静态块只执行一次
         */
        init {
            // ApplicationHolder must already hold the application before the companion is first
            // touched, or the !! throws and companion initialization fails.
            val context = ApplicationHolder.getApplication()!!
            instance = Room.databaseBuilder(
                context.applicationContext,
                CacheDatabase::class.java,
                DATABASE_NAME
            ).build()
        }

        fun getDatabase(): CacheDatabase {
            return instance
        }
    }
}
