/*
 * Turns the raw hot icon reply into a list of HotIcon objects for one HotIconModelListener.
 * fetchHotIcons registers this model as the request's ResponseListener and starts the request.
 * onSuccess parses the JSON with Gson and passes dataList on only when errno is 0, and onFailure
 * forwards the error text.
 */
package com.baidu.carlife.thirdpart.hoticon.model

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.thirdpart.hoticon.listener.HotIconListeners
import com.google.gson.Gson

class HotIconModel : HotIconListeners.ResponseListener {
    companion object {
        private const val TAG = "HotIconModel"
    }
    private var request: HotIconDataRequest
    /**
     * Set this through setModelListener before any reply arrives. In onSuccess a missing listener
     * throws inside the try and is only logged, but in onFailure the exception escapes.
     */
    private lateinit var mHotIconModel: HotIconListeners.HotIconModelListener
    private val mGson: Gson
    
    init {
        request = HotIconDataRequest()
        mGson = Gson()
    }

    fun setModelListener(hotIconModel: HotIconListeners.HotIconModelListener) {
        mHotIconModel = hotIconModel
    }

    fun fetchHotIcons() {
        request.setListener((this))
        request.execute()
    }

    override fun onSuccess(resp: String) {
        try {
            val gResponse =
                mGson.fromJson(resp, HotIconResponse::class.java)
            LogUtil2.d(
                TAG,
                "errno = ${gResponse.errno}, data size = ${gResponse.dataList.size}, resp = $resp"
            )
            if (gResponse.errno == 0) {
                mHotIconModel.onHotIconsLoaded(gResponse.dataList)
            } else {
                // A non-zero errno, for example 1, is only logged, and the listener is not called.
                LogUtil2.d(
                    TAG,
                    "response errno, errno = ${gResponse.errno}, errmsg = ${gResponse.errmsg}"
                )
            }
        } catch (e: Exception) {
            LogUtil2.e(TAG, e)
        }
    }

    override fun onFailure(error: String) {
        LogUtil2.d(TAG, "error = $error")
        mHotIconModel.onHotIconsFailed(error)
    }
}
