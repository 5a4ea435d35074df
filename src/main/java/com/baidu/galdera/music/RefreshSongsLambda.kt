/*
 * Suspends on the repository's album-song fetch and returns that result untyped.
 */
package com.baidu.galdera.music

import com.baidu.galdera.music.repos.LeisureRepos

/** 获取专辑歌曲的 Coroutine 块 */
class RefreshSongsLambda {
    suspend fun run(): Any? {
        return LeisureRepos.getAlbumSongs()
    }
}
