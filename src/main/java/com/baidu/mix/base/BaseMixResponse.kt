/*
 * Abstract response contract: result code, message, nullable typed payload, success flag.
 */
package com.baidu.mix.base

abstract class BaseMixResponse<T> {
    abstract fun getResponseCode(): Int
    abstract fun getMessage2(): String
    abstract fun getData2(): T?
    abstract fun isSuccess(): Boolean
}
