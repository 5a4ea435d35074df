package com.baidu.galdera.music.basic.basem

import com.baidu.carlife.music.basic.network.base.BaseService
import com.baidu.galdera.common.net.HttpClient2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * A music repository: the Retrofit service T of its server, at the repository's base URL; the
 * setting "galdera.server.host" (HttpClient2.SERVER_PROPERTY, default this machine) sends it to that host instead.
 */
abstract class BaseRepos<T : Any> : BaseService<T>() {

    abstract fun getBaseUrl(): String

    override fun createRetrofit(): Retrofit {
        val host = System.getProperty(HttpClient2.SERVER_PROPERTY, "http://127.0.0.1:8090")
        val base = if (host.isNullOrEmpty()) getBaseUrl() else host
        val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(if (base.endsWith("/")) base else "$base/")
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun service(): T = getService2()
}
