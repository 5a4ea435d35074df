/*
 * Groups the hot icon callback interfaces: HotIconDataRequest passes raw reply text to a
 * ResponseListener, and HotIconModel passes parsed icon lists to a HotIconModelListener.
 */
package com.baidu.carlife.thirdpart.hoticon.listener

import com.baidu.carlife.thirdpart.hoticon.model.HotIcon

class HotIconListeners {

    /**
     * 处理数据回调
     */
    interface HotIconDataListener {
        fun updateHotIcon(hotIconList: List<HotIcon>)
        fun updateHotIconFailure(errMsg: String)
    }

    interface ResponseListener {
        /**
         * HotIconModel implements this; HotIconDataRequest calls it only with non-empty text.
         */
        fun onSuccess(resp: String)
        fun onFailure(error: String)
    }

    interface HotIconModelListener {
        fun onHotIconsLoaded(hotIcons: List<HotIcon>)
        fun onHotIconsFailed(error: String)
    }

    interface ConnectListener {
        fun updateConnect(connect: Boolean)
    }

}
