/*
 * Splits LiveData emissions of ApiResponse into two callbacks: success receives a non-null
 * response whose suc() holds, and fail receives everything else, with a message always set.
 */
package com.baidu.carlife.music.basic.network.base

import com.baidu.galdera.music.basic.network.base.ApiResponse
import android.content.Context
import androidx.lifecycle.Observer
import com.baidu.carlife.music.basic.network.constant.ResultCode

/**
 * 二次封装
 *
 */
abstract class BaseObserver<T : ApiResponse<*>>(private val context: Context) : Observer<T> {

    override fun onChanged(t: T?) {
        if (t != null && t.suc()) {
            success(t)
        } else {
            val response: T
            if (t != null) {
                // An existing message is kept; only a null one gets the default.
                if (t.message == null) {
                    t.message = "系统繁忙，请稍后重试"
                }
                response = t
            } else {
                // A null emission becomes a new ApiResponse carrying ResultCode.FAIL and the same
                // default message, cast unchecked to T.
                @Suppress("UNCHECKED_CAST")
                response =
                    ApiResponse<Any>(code = ResultCode.FAIL, message = "系统繁忙，请稍后重试") as T
            }
            fail(response)
        }
    }

    /**
     * 成功回调
     */
    abstract fun success(result: T)

    /**
     * 失败回调
     */
    abstract fun fail(result: T)
}
