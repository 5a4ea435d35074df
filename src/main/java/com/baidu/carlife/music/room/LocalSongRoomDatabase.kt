/*
 * Room database holding only the local_song table at schema version 1. It exposes its DAO through
 * a lazily built, process-wide singleton.
 */
package com.baidu.carlife.music.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [LocalSongEntity::class], version = 1, exportSchema = false)
abstract class LocalSongRoomDatabase : RoomDatabase() {

    abstract fun localSongDao(): LocalSongDao

    companion object {
        @Volatile
        private var databaseInstance: LocalSongRoomDatabase? = null

        /**
         * Builds from the application context, so the cached instance does not hold the caller's
         * context.
         */
        fun getDatabase(context: Context): LocalSongRoomDatabase {
            // 如果实例已存在，直接返回已存在的实例
            return databaseInstance ?: synchronized(this) {
                // Re-reads the volatile field under the lock, so threads that both passed the
                // unlocked null check build only one database.
                databaseInstance?.let { return it }
                // 创建数据库实例
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    LocalSongRoomDatabase::class.java,
                    "local_song_database"
                ).build()
                // 缓存实例
                databaseInstance = instance
                instance
            }
        }
    }
}
