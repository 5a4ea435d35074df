/*
 * Fragment helpers that read typed values from the fragment's arguments Bundle, print elapsed
 * times, and start requests through BaseGalderaFragment's viewModel.
 */
package com.baidu.galdera.music.basic.extend

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.baidu.galdera.music.basic.network.base.ApiResponse
import com.baidu.galdera.music.fragment.BaseGalderaFragment
import com.baidu.galdera.util.ToastUtil2
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.jvm.jvmName

const val FRAGMENT_SWIPE_TYPE = "fragmentSwipeType"

fun Fragment.argString(key: String): String? {
    return arguments?.getString(key)
}

/**
 * Returns defaultValue both when arguments is null and when the key is absent; argLong and
 * argBoolean follow the same rule, while argString gives null instead.
 */
fun Fragment.argInt(key: String, defaultValue: Int = 0): Int {
    return arguments?.getInt(key, defaultValue) ?: defaultValue
}

fun Fragment.argLong(key: String, defaultValue: Long = 0L): Long {
    return arguments?.getLong(key, defaultValue) ?: defaultValue
}

fun Fragment.argBoolean(key: String, defaultValue: Boolean = false): Boolean {
    return arguments?.getBoolean(key, defaultValue) ?: defaultValue
}

/**
 * Prints the class name and the milliseconds since time; for example, a time taken from
 * currentTimeMillis 40 ms earlier prints time:40.
 */
fun Fragment.mark(time: Long, key: String){
    println("${this::class.jvmName} key:${key} time:${System.currentTimeMillis()-time}")
}


fun <T> BaseGalderaFragment.requestData(
    block: suspend CoroutineScope.() -> ApiResponse<T>,
    onSuccess: ((data: ApiResponse<T>) -> Unit)? = null,
    onError: ((data: ApiResponse<T>) -> Unit)? = {
        ToastUtil2.showToast(it.message)
    },
    onComplete: ((data: ApiResponse<T>) -> Unit)? = null,
    onSuccessIntercept: ((ctx: Context, data: ApiResponse<T>?) -> Boolean)? = null,
    onErrorIntercept: ((ctx: Context, data: ApiResponse<T>?) -> Boolean)? = null
): LiveData<ApiResponse<T>> {
    // requireActivity() throws if the fragment is not attached, so call this only while attached;
    // unlike the activity variant, errors show their message as a toast unless onError is passed
    // explicitly as null.
    return viewModel.requestData(
        requireActivity(), block, onSuccess, onError, onComplete, onSuccessIntercept, onErrorIntercept
    )
}
