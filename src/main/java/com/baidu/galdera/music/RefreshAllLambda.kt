/*
 * Suspends on the repository's channel-song fetch and returns that result untyped.
 */
package com.baidu.galdera.music

import com.baidu.galdera.music.repos.LeisureRepos

/** 获取频道歌曲的 Coroutine 块 */
class RefreshAllLambda {
    suspend fun run(): Any? {
        return LeisureRepos.getChannelSongs()
    }
}
