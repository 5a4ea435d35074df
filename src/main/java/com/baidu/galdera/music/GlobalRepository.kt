package com.baidu.galdera.music

import com.baidu.carlife.music.utils.MusicPreference
import com.baidu.galdera.core.AppContext
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.bean.SongBean
import com.baidu.galdera.music.repos.LeisureRepos

/**
 * The song lists MusicController's voice commands play, taken from the leisure repository.
 */
object GlobalRepository {

    /** Songs found online for the spoken words; null when the search fails or finds nothing. */
    suspend fun searchSongs(key: String?, songName: String?, singerName: String?, albumName: String?): List<SongBean>? =
        runCatching { LeisureRepos.searchSongs(key, songName, singerName, albumName) }.getOrNull()
            ?.takeIf { it.suc() }?.data

    /** A fresh leisure list (the daily songs), not the cached one. */
    suspend fun refreshSongs(): ApiResponse<List<SongBean>> = LeisureRepos.getAlbumSongs(useCache = false)

    /** The songs stored on the device. */
    suspend fun loadAppContent(): ApiResponse<List<SongBean>> = LeisureRepos.listLocalMusic(AppContext.getInstance())

    /** The favourite songs as stored now. */
    fun refreshAll(): ApiResponse<List<SongBean>> =
        ApiResponse(data = MusicPreference.favoriteMusics, code = 200, msg = "success")
}
