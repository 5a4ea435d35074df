package com.baidu.carlife.music.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique songId index makes REPLACE inserts overwrite by songId. SQLite still allows several
 * rows with a null songId.
 */
@Entity(
    tableName = "local_song",
    indices = [
        Index(
            value = ["songId"],
            unique = true
        )
    ]
)
data class LocalSongEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    val songId: String? = null,
    val name: String? = null,
    val albumName: String? = null,
    val albumId: String? = null,
    val albumArtistName: String? = null,
    val duration: Long = 0,
    val mediaUrl: String? = null,
    var orderSequence: Long = 0
)
