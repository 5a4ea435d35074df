/*
 * Switches playback to a third-party app named in the command and starts receiving its state.
 */
package com.baidu.carlife.music.voice
import com.baidu.galdera.music.voice.MusicAction

import com.baidu.carlife.core.LogUtil2
import com.baidu.carlife.music.utils.MusicPreference
import org.json.JSONObject

/**
 * 切换到指定包名的第三方音乐源
 */
class SwitchSourceHandler : MusicAction() {

    override fun handle(jsonObject: JSONObject) {
        val packageName = jsonObject.optString("package")
        LogUtil2.debug(TAG, "packageName:" + packageName)
        // The package is stored before startReceive, because the receive-state message reads it
        // from MusicPreference.
        MusicPreference.thirdPartyPkgName = packageName
        // This tag makes ThirdPartyMusicController.isThirdPartySource return true.
        MusicPreference._viewtag = "view_third_party"
        ThirdPartyMusicController.startReceive()
    }

    companion object {
        val TAG: String = SwitchSourceHandler::class.java.simpleName
    }

}
