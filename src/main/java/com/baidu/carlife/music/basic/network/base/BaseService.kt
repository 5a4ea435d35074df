/*
 * Runs suspend request blocks on the IO dispatcher and hands their results back as LiveData, and
 * lazily builds a Retrofit service for the subclass's type argument. launch creates the LiveData
 * and starts the coroutine in the given scope, with an error handler bound to that same LiveData.
 * It returns at once, so the value arrives later through postValue.
 */
package com.baidu.carlife.music.basic.network.base

import com.baidu.galdera.music.basic.network.base.ApiResponse
import androidx.lifecycle.ExternalLiveData
import androidx.lifecycle.LiveData
import com.baidu.galdera.music.basic.allroot.AbstractBase
import com.baidu.carlife.music.basic.utils.TypeUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit

/**
 * 请求基类
 *
 */
abstract class BaseService<T : Any> : AbstractBase() {
    companion object {

        private class CoroutineErrorHandler<B>(private val liveData: ExternalLiveData<ApiResponse<B>>) :
            AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                // Any exception thrown by the block is posted as an ErrorResult instead of a
                // response, so observers still receive a value on failure.
                liveData.postValue(ErrorResult(exception))
            }
        }

        fun <B> launch(
            block: suspend CoroutineScope.() -> ApiResponse<B>,
            scope: CoroutineScope = GlobalScope
        ): LiveData<ApiResponse<B>> {
            val data = ExternalLiveData<ApiResponse<B>>()
            scope.launch(CoroutineErrorHandler(data)) {
                data.postValue(withContext(Dispatchers.IO, block))
            }
            return data
        }

        fun <B> liveData(block: suspend CoroutineScope.() -> ApiResponse<B>) = launch(block)

        fun <B> launchRequest(block: suspend CoroutineScope.() -> ApiResponse<B>) = launch(block)
    }

    protected abstract fun createRetrofit(): Retrofit

    /**
     * Built only on the first call to getService2, so createRetrofit runs once; the !! throws if
     * no generic class is found at index 0.
     */
    private val serviceLazy: Lazy<T> = lazy {
        @Suppress("UNCHECKED_CAST")
        val clazz = TypeUtils.getGenericClass(javaClass, 0)
        val retrofit = createRetrofit()
        retrofit.create(clazz!!) as T
    }

    fun getService2(): T = serviceLazy.value


}
