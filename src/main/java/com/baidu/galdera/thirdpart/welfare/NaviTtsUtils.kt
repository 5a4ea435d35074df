/*
 * Checks whether the navigation TTS date stored in preferences equals today's date from
 * WelfarePresenter, and holds a shared, mutable list of ad categories.
 */
package com.baidu.galdera.thirdpart.welfare

import com.baidu.galdera.thirdpart.admanager.ads.model.AdCategory
import com.baidu.carlife.util.PreferenceUtil2
import com.baidu.carlife.thirdpart.welfare.WelfarePresenter

object NaviTtsUtils {

    @JvmField
    val adItems = ArrayList<AdCategory>()

    @JvmStatic
    fun isSameTtsDate(): Boolean {
        val ttsDate = PreferenceUtil2.getInstance().getString("sp_naviTts_date", " ")
        return ttsDate == (WelfarePresenter.getToday() ?: "")
    }
}
