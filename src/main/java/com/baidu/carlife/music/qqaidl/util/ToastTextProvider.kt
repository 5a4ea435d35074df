/*
 * Maps an integer error code to a localized message and builds a spoken version by joining the
 * tts_prefix string with that message.
 */
package com.baidu.carlife.music.qqaidl.util

import com.baidu.carlife.R
import com.baidu.galdera.core.GaldeRaContext
import com.baidu.navisdk.util.common.StringUtils

object ToastTextProvider {
    fun getToastContent2(errcode: Int): String {
        // Codes 1030, 1031 and 103 share one message; 1033, 108 and 104 share another; 1032 has
        // its own. Any other code, including 0, falls back to the network error message.
        return GaldeRaContext.getInstance().getString(when (errcode) {
            1030 -> R.string.vip_member
            1031 -> R.string.vip_member
            1032 -> R.string.need_to_buy
            1033 -> R.string.partner_limit
            108 -> R.string.partner_limit
            103 -> R.string.vip_member
            104 -> R.string.partner_limit
            else -> R.string.music_network_error
        })
    }

    fun getTtsContent(errcode: Int): String {
        // Uses the same code mapping as the toast, so spoken and shown texts always agree.
        return StringUtils.wrapObjectToString(GaldeRaContext.getInstance().getString(R.string.tts_prefix), getToastContent2(errcode))
    }
}
