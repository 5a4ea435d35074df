/*
 * Keeps, for each calendar day, the set of account ids that reach this call under the
 * "daily_music" key in MusicPreference. It starts a fresh set whenever the stored time falls on
 * another day, and stamps the current time on every call.
 */
package com.baidu.galdera.music.utils
import com.baidu.carlife.music.utils.MusicPreference

import com.baidu.navi.util.NaviAccountUtils
import org.apache.commons.lang3.time.DateUtils
import java.util.Date

object DailyMusicRecorder {
    fun recordDailyMusic() {
        val musicKey = "daily_music"
        // A null id becomes "" so the add and contains calls below never receive null.
        var uid = NaviAccountUtils.getInstance().syncGetBduss()
        if (uid == null) {
            uid = ""
        }
        val currentTimeMillis = System.currentTimeMillis()
        if (DateUtils.isSameDay(
                Date(currentTimeMillis),
                Date(MusicPreference.getMusicTime(musicKey))
            )
        ) {
            if (!MusicPreference.containsMusicUser(musicKey, uid)) {
                MusicPreference.addMusicUser(musicKey, uid)
            }
        } else {
            // The previous day's ids are dropped, so the set holds only users seen on the current
            // day.
            MusicPreference.clearMusicUsers(musicKey)
            MusicPreference.addMusicUser(musicKey, uid)
        }

        MusicPreference.setMusicTime(musicKey, currentTimeMillis)
    }
}
