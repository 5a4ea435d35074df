/*
 * Turns playlist clicks and play durations into statistics events through StatisticManager, acting
 * only when playlistType is 1. Clicks are classified by playlist name: the personal-collection
 * names send an event, while the online groups only update the category this helper remembers
 * between calls.
 */
package com.baidu.galdera.logic.music;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.navi.util.StatisticManager;

public class MusicStatisticHelper {
    /**
     * Null until the first recognised click, so the first switchCategory call always records a
     * category.
     */
    private String currentCategory;
    private static final String TAG = "MusicStatisticHelper";
    private static final String CATEGORY_MY = "qq_my";
    private static final String CATEGORY_SONG_LIST = "qq_song_list";
    private static final String CATEGORY_RANK = "qq_rank";
    private static final String CATEGORY_RADIO = "qq_radio";


    /**
     * Names outside the listed groups leave both the event and the category unchanged.
     */
    public void reportPlaylistClick(int playlistType, String playlistName) {
        if (1 == playlistType) {
            String event = "";
            if ("LOCAL_MUSIC".equals(playlistName) || "LAST_PLAYLIST".equals(playlistName)
                    || "MY_FOLDER".equals(playlistName) || "MY_FOLDER:{\"KEY_ID\":201,\"KEY_TYPE\":101,\"KEY_NAME\":\"我喜欢\"}".equals(playlistName)) {
                event = "MUSIC_QQ_0032";
                switchCategory(CATEGORY_MY);
            } else if ("RANK".equals(playlistName)) {
                switchCategory(CATEGORY_RANK);
            } else if ("ONLINE_FOLDER".equals(playlistName)) {
                switchCategory(CATEGORY_SONG_LIST);
            } else if ("ONLINE_RADIO".equals(playlistName)) {
                switchCategory(CATEGORY_RADIO);
            }
            if (!TextUtils.isEmpty(event)) {
                StatisticManager.onEvent(event, event, false, false);
            }
        }
    }

    private void switchCategory(String category) {
        // Only a change of category updates currentCategory; repeating a click in the same group
        // does nothing.
        if (!category.equals(currentCategory)) {
            currentCategory = category;
            String statisticEvent = "";
            if (!TextUtils.isEmpty(statisticEvent)) {
                StatisticManager.onEvent(statisticEvent, statisticEvent, false, false);
            }
        }
    }

    /**
     * Only the ranking, online-folder and online-radio names map to a duration event; other names,
     * including the personal-collection ones, report nothing.
     */
    public void reportPlayDuration(Context c, int playlistType, String playlistName, long duration) {
        if (1 == playlistType) {
            String event = "";
            if ("RANK".equals(playlistName)) {
                event = "MUSIC_QQ_0027";
            } else if ("ONLINE_FOLDER".equals(playlistName)) {
                event = "MUSIC_QQ_0023";
            } else if ("ONLINE_RADIO".equals(playlistName)) {
                event = "MUSIC_QQ_0031";
            }
            if (!TextUtils.isEmpty(event)) {
                StatisticManager.onEventDuration(c, event, event, (int) duration);
            }
        }
    }

}
