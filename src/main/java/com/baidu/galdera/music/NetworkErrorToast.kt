/*
 * Each run shows the network-error string resource as a toast.
 */
package com.baidu.galdera.music

import com.baidu.galdera.R
import com.baidu.galdera.util.ToastUtil2

/** 提示网络错误的 Runnable */
internal object NetworkErrorToast : Runnable {
    override fun run() { ToastUtil2.showToast(R.string.music_network_error) }
}
