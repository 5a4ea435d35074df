package com.baidu.galdera.music

import com.baidu.galdera.core.AppContext
import com.baidu.galdera.music.repos.LeisureRepos

/** 以应用 Context 调用 LeisureRepos.listLocalMusic 的 Coroutine 块 */
class LoadAppContextLambda {
    /**
     * The lookup uses the application context rather than any Activity context; the result is
     * returned untyped.
     */
    suspend fun run(): Any? {
        val appCtx = AppContext.getInstance().applicationContext
        return LeisureRepos.listLocalMusic(appCtx)
    }
}
