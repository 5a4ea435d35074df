/*
 * Holds one HttpProxyCacheServer that caches remote media in a cache folder under the storage root
 * directory, and maps URLs to playable addresses. URLs starting with http, which includes https,
 * go through the proxy. Other non-empty strings pass through unchanged.
 */
package com.baidu.galdera.music.utils

import android.content.Context
import com.baidu.galdera.BaiduNaviApplication
import com.baidu.carlife.util.StorageManager as GalderaFile
import com.danikula.videocache.HttpProxyCacheServer
import java.io.File

class ProxyCacheManager private constructor() {
    var proxy : HttpProxyCacheServer

    private object Holder {
        val INSTANCE: ProxyCacheManager = ProxyCacheManager()
    }

    fun isProxyable(url: String?): Boolean {
        // Null or empty URLs are never proxyable. Non-http strings, such as local paths, always
        // count as proxyable. http URLs count only when the proxy reports them as cached.
        if (url.isNullOrEmpty()) {
            return false
        }
        if (url.startsWith("http")){
            return proxy.isCached(url)
        }
        return true
    }

    fun getProxyUrl(url: String?): String {
        if (url.isNullOrEmpty()) {
            // Returns an empty string for null or empty input, so callers always receive a
            // non-null value.
            return ""
        }
        if (url.startsWith("http")){
            return proxy.getProxyUrl(url)
        }
        return url
    }

    init {
        val context: Context = BaiduNaviApplication.getInstance()
        val builder = HttpProxyCacheServer.Builder(context)
        val cachePath: String =
            GalderaFile.getInstance().rootDir.path + File.separator + "cache"
        // The cache lives under the GaldeRa root directory and keeps at most 10 files.
        proxy = builder
            .cacheDirectory(File(cachePath))
            .maxCacheFilesCount(10)
            .build()
    }

    companion object {
        /**
         * JvmStatic lets Java callers use ProxyCacheManager.getInstance() directly instead of
         * going through Companion.
         */
        @JvmStatic
        val instance: ProxyCacheManager = Holder.INSTANCE
    }

}
