/*
 * Mirrors the icon service's reply envelope for Gson: errno and errmsg report status, and data
 * holds the icon list.
 */
package com.baidu.carlife.thirdpart.hoticon.model

import com.google.gson.annotations.SerializedName

class HotIconResponse {
    @SerializedName("errno")
    var errno = -1

    @SerializedName("errmsg")
    var errmsg = ""

    @SerializedName("data")
    var dataList: List<HotIcon> = ArrayList()
    val data: List<HotIconResponse>
        get() {
            val hotIconResponseList = ArrayList<HotIconResponse>()
            val resultList: MutableList<HotIconResponse> = ArrayList()
            for (config in hotIconResponseList) {
                if (config.errno >= 0) {
                    resultList.add(config)
                }
            }
            return resultList
        }
    interface RequestHandler {
        fun prepare()
        fun requestData()
    }

    interface ResponseCallback2 {
        fun onDataReceived(data: String)
        fun onDataError(error: String)
    }
}
