/*
 * Holds one song's metadata, playback state and download progress as a mutable, serializable
 * record that can also be hidden through its base type. A companion factory copies fields from the
 * legacy model into a new bean, and the cover bitmap is left out of the serialized form, so it is
 * null after deserialization.
 */
package com.baidu.galdera.music.bean

import android.graphics.Bitmap
import com.baidu.carlife.model.MusicSongModel
import java.io.Serializable

/**
 * Being a data class, equality, hashing and copy use every constructor property, so two beans for
 * the same song compare unequal once curTime, isPlaying or cover differ.
 */
data class SongBean(
    var id: String? = null,

    var name: String? = null,

    var albumName: String? = null,

    var albumId: String? = null,

    var albumArtistId: String? = null,

    var albumArtistName: String? = null,

    var coverUrl: String? = null,

    @Transient
    var cover: Bitmap? = null,

    var duration: Long = 0,

    var curTime: Int = 0,

    var isPlaying: Boolean = false,

    var isBuffering: Boolean = false,

    var mediaUrl: String? = null,

    var cachePath: String? = null,

    var downloadedSize: Long = 0,

    var totalSize: Long = 0,

    var initial: String? = null,

    var isAudition: Boolean = false,

    var isNews: Boolean = false,

    var isThirdPart: Boolean = false,

    var mid: String? = null,

    var type: Int = 0
) : HideableBean(), Serializable {
    companion object {
        /**
         * Builds a SongBean from a legacy MusicSongModel. Cover, audition/news/third-party flags,
         * mid and type keep their defaults.
         */
        fun fromSong(oldSong: MusicSongModel): SongBean? {
            return SongBean().apply {
                id = oldSong.id
                name = oldSong.name
                albumName = oldSong.albumName
                albumId = oldSong.albumId
                albumArtistId = oldSong.albumArtistId
                albumArtistName = oldSong.albumArtistName
                coverUrl = oldSong.coverUrl
                // Converted with toLong because the bean stores duration as a Long.
                duration = oldSong.duration.toLong()
                curTime = oldSong.curTime
                isPlaying = oldSong.isPlaying
                isBuffering = oldSong.isBuffering
                mediaUrl = oldSong.mediaUrl
                cachePath = oldSong.cachePath
                downloadedSize = oldSong.downloadedSize
                totalSize = oldSong.totalSize
                initial = oldSong.initial
            }
        }
    }
}
