/*
 * Gives activities that extend BaseDataFragmentActivity a short requestData call: it hands the
 * suspend block and every optional callback unchanged to the activity's viewModel, passes the
 * activity itself as the Context, and returns the LiveData that the call produces.
 */
package com.baidu.galdera.music.basic.extend

import android.content.Context
import androidx.lifecycle.LiveData
import com.baidu.galdera.music.basic.basem.BaseDataFragmentActivity
import com.baidu.galdera.music.basic.network.base.ApiResponse
import kotlinx.coroutines.CoroutineScope

fun <T> BaseDataFragmentActivity.requestData(
    block: suspend CoroutineScope.() -> ApiResponse<T>,
    onSuccess: ((data: ApiResponse<T>) -> Unit)? = null,
    onError: ((data: ApiResponse<T>) -> Unit)? = null,
    onComplete: ((data: ApiResponse<T>) -> Unit)? = null,
    onSuccessIntercept: ((ctx: Context, data: ApiResponse<T>?) -> Boolean)? = null,
    onErrorIntercept: ((ctx: Context, data: ApiResponse<T>?) -> Boolean)? = null
): LiveData<ApiResponse<T>> {
    return viewModel.requestData(
        this, block, onSuccess, onError, onComplete, onSuccessIntercept, onErrorIntercept
    )
}
