/*
 * Fetches the hot icon list over HTTP and hands the raw reply to one ResponseListener. execute
 * joins the base URL, fixed at construction, with the icon-list path and passes this object to
 * HttpClient2 as its RequestCallback, so the reply arrives in onSuccess or onError. Both forward
 * only non-empty text and only when a listener is set; otherwise the result is dropped, so
 * setListener must be called before execute.
 */
package com.baidu.carlife.thirdpart.hoticon.model

import android.text.TextUtils
import com.baidu.galdera.common.net.HttpClient2
import com.baidu.galdera.common.net.RequestCallback
import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.radio.api.RadioRequest
import com.baidu.carlife.thirdpart.hoticon.listener.HotIconListeners

class HotIconDataRequest : RequestCallback, RadioRequest {
    companion object {
        private const val TAG = "HotIconDataRequest"
        
        private const val SANDBOX_BASE_URL = "https://sandbox.service.example"

        private const val PRODUCTION_BASE_URL = "https://service.example"

        private const val ICON_LIST_PATH = "/galdera/icon/geticonlist"
    }
    
    private var listener: HotIconListeners.ResponseListener? = null
    
    private var useSandbox = false

    /**
     * Evaluated once when the object is built, while useSandbox is still false, so it resolves to
     * the production base.
     */
    private val baseUrl = if (useSandbox) {
        SANDBOX_BASE_URL
    } else {
        PRODUCTION_BASE_URL
    }

    fun setListener(listener: HotIconListeners.ResponseListener) {
        this.listener = listener
    }

    fun sendRequest(url: String) {
        HttpClient2.request(url, this)
    }

    override fun getUrl(): String = baseUrl + ICON_LIST_PATH

    override fun execute() {
        sendRequest(getUrl())
    }

    /**
     * No parameters are sent with the request.
     */
    override fun getParams(): Map<String, String>? = null

    override fun onError(url: String?, error: String?) {
        if (!TextUtils.isEmpty(error) && listener != null) {
            LogUtil2.d(TAG, "onError: $error")
            listener!!.onFailure(error!!)
        }
    }

    override fun onSuccess(statusCode: Int, response: String?) {
        if (!TextUtils.isEmpty(response) && listener != null) {
            LogUtil2.d(TAG, "onSuccess: statusCode = $statusCode, resp = $response")
            listener!!.onSuccess(response!!)
        }
    }

    override fun onCookies(cookies: Map<String, String>?) {
        if (cookies != null) {
            LogUtil2.d(TAG, "onCookies: " + cookies.toString())
        }
    }
}
