/*
 * Maps media.tool commands onto MediaTool calls and reports each call's boolean outcome back as
 * "1" or "0". param picks the source (radio, FM, AM, USB, CD, AUX, iPod, Bluetooth, local music,
 * music lists and sorting, video), and for some sources data selects an action or value within it.
 * A missing tool, an empty param, another channel, an unknown param or a call that returns false
 * all give "0".
 */
package com.baidu.che.codriversdk.command;

import android.text.TextUtils;

import com.baidu.che.codriversdk.LogUtil;
import com.baidu.che.codriversdk.RequestManager;
import com.baidu.che.codriversdk.ToolNames;
import com.baidu.che.codriversdk.manager.CdMediaManager;
import com.baidu.che.codriversdk.manager.CdMediaManager.MusicListType;
import com.baidu.che.codriversdk.manager.CdMediaManager.MusicSortType;

public class MediaCommandHandler implements RequestManager.CommandHandler {
    public static final String TAG = "MediaCommandHandler";

    private static final String RADIO = "radio"; // 打开收音机

    private static final String FM = "fm"; // 打开FM

    private static final String AM = "am"; // 打开AM

    private static final String USB = "usb"; // 打开USB

    private static final String USB1 = "usb1"; // 打开USB1

    private static final String USB2 = "usb2"; // 打开USB2

    private static final String CD = "cd"; // 打开CD

    private static final String LOCAL_MUSIC = "localmusic"; // 打开本地音乐

    private static final String AUX = "aux"; // 打开AUX

    private static final String IPOD = "ipod"; // 打开IPOD

    private static final String BT = "bt"; // 打开蓝牙音乐

    private static final String CANCEL = "cancel"; // 取消收藏频道

    private static final String UPDATE = "update"; // 更新电台

    private static final String CLOSE = "close"; // 关闭音源

    private static final String PLAY = "play"; // 播放收藏电台

    private static final String OPEN_MUSIC_SORT = "open_music_sort"; // 打开音乐分类页

    private static final String PLAY_MUSIC_LIST = "play_music_list"; // 播放音乐列表

    private static final String OPEN_VIDEO = "open_video"; // 打开视频

    private static final String CLOSE_VIDEO = "close_video"; // 关闭视频

    /**
     * 收藏
     */
    private static final String COLLECT = "collect";

    /**
     * 搜索刷新频道列表
     */
    private static final String SEARCH_REFRESH = "search_refresh";

    /**
     * Null until setMediaTool runs; while null, every command is refused with "0" before any
     * matching.
     */
    private CdMediaManager.MediaTool mediaTool;

    public void setMediaTool(CdMediaManager.MediaTool mediaTool) {
        this.mediaTool = mediaTool;
    }

    @Override
    public String onCommand(String cmdType, String param, String data) {
        LogUtil.d(TAG, "onReceiveCommand-cmdType:" + cmdType + ";param:" + param + ";data" + data);

        // 媒体渠道
        if (mediaTool == null || TextUtils.isEmpty(param) || !TextUtils.equals(cmdType, ToolNames.MEDIA_TOOL)) {
            LogUtil.d(TAG, "onCommand() return null");
            // The rejection value here is "0", whereas the location and common handlers reject
            // with null.
            return "0";
        }
        // Starts false, so a param matching no branch below, or a list or sort request with empty
        // data, ends as "0".
        boolean result = false;
        if (TextUtils.equals(RADIO, param)) {
            // For radio, data names the sub-action; for example, data "next" calls nextRadio and
            // "pre_collection" calls preCollectionFM.
            if (TextUtils.equals(CLOSE, data)) {
                result = mediaTool.closeRadio();
            } else if (TextUtils.equals(CANCEL, data)) {
                result = mediaTool.cancelFMChannel();
            } else if (TextUtils.equals(UPDATE, data)) {
                result = mediaTool.updateRadio();
            } else if (TextUtils.equals(COLLECT, data)) {
                result = mediaTool.collectFMChannel();
            } else if (TextUtils.equals(PLAY, data)) {
                result = mediaTool.playCollectionFM();
            } else if (TextUtils.equals(SEARCH_REFRESH, data)) {
                result = mediaTool.searchAndRefreshFMChannel();
            } else if (TextUtils.equals("music", data)) {
                result = mediaTool.openMusicRadio();
            } else if (TextUtils.equals("pre", data)) { // 上一电台
                result = mediaTool.preRadio();
            } else if (TextUtils.equals("next", data)) { // 下一电台
                result = mediaTool.nextRadio();
            } else if(TextUtils.equals("pre_collection", data)){ // 上一收藏电台
                result = mediaTool.preCollectionFM();
            } else if (TextUtils.equals("next_collection", data)) { // 下一收藏电台
                result = mediaTool.nextCollectionFM();
            }else {
                // Any data not listed above, including null or an empty string, falls through to
                // simply opening the radio.
                result = mediaTool.openRadio(); // 打开收音机
            }
        } else if (TextUtils.equals(FM, param)) {
            // Only null selects the plain source; any other string, even "", is passed as the
            // channel, so "97.4" calls openFMChannel("97.4").
            if (data == null) {
                result = mediaTool.openFM();
            } else {
                result = mediaTool.openFMChannel(data);
            }

        } else if (TextUtils.equals(AM, param)) {
            // The same null rule as for FM applies to AM.
            if (data == null) {
                result = mediaTool.openAM();
            } else {
                result = mediaTool.openAMChannel(data);
            }
        } else if (TextUtils.equals(USB, param)) {
            result = mediaTool.openMusicUsb();
        } else if (TextUtils.equals(USB1, param)) {
            result = mediaTool.openMusicUsb1();
        } else if (TextUtils.equals(USB2, param)) {
            result = mediaTool.openMusicUsb2();
        } else if (TextUtils.equals(CD, param)) {
            result = mediaTool.openMusicCd();
        } else if (TextUtils.equals(AUX, param)) {
            result = mediaTool.openMusicAux();
        } else if (TextUtils.equals(IPOD, param)) {
            result = mediaTool.openMusicIpod();
        } else if (TextUtils.equals(BT, param)) {
            // Only the exact string "close" closes Bluetooth music; every other data value, null
            // included, opens it.
            if (TextUtils.equals(CLOSE, data)) {
                result = mediaTool.closeMusicBt();
            } else {
                result = mediaTool.openMusicBt();
            }
        } else if (TextUtils.equals(LOCAL_MUSIC, param)) {
            result = mediaTool.openLocalMusic();
        } else if (TextUtils.equals(PLAY_MUSIC_LIST, param)) {
            // Empty or null data skips the call entirely and answers "0".
            if (!TextUtils.isEmpty(data)) {
                MusicListType musicListType = MusicListType.TYPE_FAVORITE;
                try {
                    // data is upper-cased before valueOf, so "type_favorite" becomes
                    // TYPE_FAVORITE. A name with no matching constant throws, and the exception is
                    // caught, so the TYPE_FAVORITE default is played instead.
                    musicListType = MusicListType.valueOf(data.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = mediaTool.playMusicList(musicListType);
            }
        } else if (TextUtils.equals(OPEN_MUSIC_SORT, param)) {
            if (!TextUtils.isEmpty(data)) {
                MusicSortType musicSortType = MusicSortType.ARTIST;
                try {
                    // Same lookup as for music lists: "artist" yields ARTIST, and an unknown name
                    // falls back to ARTIST.
                    musicSortType = MusicSortType.valueOf(data.toUpperCase());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                result = mediaTool.openMusicSort(musicSortType);
            }
        } else if (TextUtils.equals(OPEN_VIDEO, param)) {
            result = mediaTool.openVideo();
        } else if (TextUtils.equals(CLOSE_VIDEO, param)) {
            result = mediaTool.closeVideo();
        }

        // For example, param "usb" with openMusicUsb returning true gives "1".
        return result ? "1" : "0";
    }
}
