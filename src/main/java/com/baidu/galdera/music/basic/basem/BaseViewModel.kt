/*
 * Gives view models a lazily created disposable container, which is disposed when the model is
 * cleared, and a requestData helper that runs a suspend API call and routes its result.
 * requestData starts the block in viewModelScope through BaseService.launch. It then observes the
 * returned LiveData for the owner activity's lifecycle and hands each response to BaseObserver's
 * success or fail callback, where optional interceptors may consume it before the caller's
 * handlers run.
 */
package com.baidu.galdera.music.basic.basem

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.baidu.galdera.music.basic.allroot.RootViewModel
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.carlife.music.basic.network.base.BaseObserver
import com.baidu.carlife.music.basic.network.base.BaseService
import com.baidu.galdera.util.ToastUtil2
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope

open class BaseViewModel: RootViewModel() {
    /**
     * Built on first access and disposed in onCleared unless it is already disposed.
     */
    val  compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * An interceptor that returns true consumes the result, so the matching
     * callbacks and onComplete are not called.
     */
    open fun <T> requestData(
        owner: ComponentActivity,
        block: suspend CoroutineScope.() -> ApiResponse<T>,
        onSuccess: ((ApiResponse<T>) -> Unit)? = null,
        onFail: ((ApiResponse<T>) -> Unit)? = {
            ToastUtil2.show(it.message)
        },
        onComplete: ((ApiResponse<T>) -> Unit)? = null,
        interceptSuccess: ((Context,ApiResponse<T>) -> Boolean)? = null,
        interceptFail: ((Context,ApiResponse<T>) -> Boolean)? = null,
    ) : LiveData<ApiResponse<T>> {
        // The caller gets back this same LiveData, so it can observe the response further.
        val data = BaseService.launch(block,viewModelScope)
        data.observe( owner,object :BaseObserver<ApiResponse<T>>(owner){
            override fun success(res: ApiResponse<T>) {
                // A null interceptor consumes nothing. Otherwise onComplete runs before onSuccess,
                // and likewise before onFail in fail below.
                if (interceptSuccess == null || !interceptSuccess.invoke(owner,res)) {
                    onComplete?.invoke(res)
                    onSuccess?.invoke(res)
                }
            }

            override fun fail(res: ApiResponse<T>) {
                if (interceptFail == null || !interceptFail.invoke(owner,res)) {
                    onComplete?.invoke(res)
                    onFail?.invoke(res)
                }
            }

        })
        return data
    }

    override fun onCleared() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onCleared()
    }
}
