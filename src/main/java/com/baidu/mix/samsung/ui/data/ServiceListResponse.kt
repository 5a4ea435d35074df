/*
 * Wraps the service list reply decoded by Gson and adapts it to the BaseMixResponse contract. The
 * defaults, code -1, message error and log id -1, stay in place when the reply omits those keys,
 * so isSuccess is false unless the server sends code 0. getData, getGroupList and getData2 all
 * return the same group list, which may be null.
 */
package com.baidu.mix.samsung.ui.data

import com.baidu.mix.base.BaseMixResponse
import com.google.gson.annotations.SerializedName

class ServiceListResponse : BaseMixResponse<Any>() {
    /** 接口返回值码 **/
    @SerializedName("code")
    var code = -1
    @SerializedName("message")
    private var message: String = "error"
    /**mix 日志id */
    @SerializedName("log_id")
    private var logId: Long = -1

    fun getMessage(): String {
        return message
    }

    fun setMessage(message: String) {
        this.message = message
    }

    fun setLogId(logId: Long) {
        this.logId = logId
    }

    fun getLogId(): Long {
        return logId
    }

    @SerializedName("data")
    private var data: List<ServiceGroup>? = null

    fun getData(): List<ServiceGroup>? {
        return data
    }
    fun setData(data:List<ServiceGroup>?){
        this.data = data
    }

    override fun isSuccess(): Boolean {
        return code == 0
    }

    override fun getResponseCode(): Int {
        return code
    }

    override fun getData2(): Any? {
        return getGroupList()
    }

    fun getGroupList(): List<ServiceGroup>? {
        return data
    }

    override fun getMessage2(): String {
        return message
    }
}
