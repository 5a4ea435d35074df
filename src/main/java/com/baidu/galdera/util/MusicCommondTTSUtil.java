/*
 * Holds the fixed Chinese voice replies and sentence templates for music commands, and turns a
 * MusicTTSType plus up to two arguments into one reply string. buildTtsMessage first decides how
 * to read its arguments (album and episode for subscribe playback, title and artist otherwise),
 * then switches on the type. Template types pick a template at random and fill it with
 * String.format, while the other mapped types return one fixed constant. Nothing is kept between
 * calls, and each call draws a new random index, so repeated calls with the same input may word
 * the reply differently.
 */
package com.baidu.galdera.util;

import java.util.Random;

public class MusicCommondTTSUtil {

    /**
     * Fixed replies; the switch in buildTtsMessage selects some of these by type, and several,
     * such as the three no-music-playing strings, carry identical text under separate names.
     */
    public static final String ttsPlayFailedRetry = "哎呀失败了，再试试说播放音乐吧";

    public static final String ttsQqMusicUpdateRecommendOther = "需要更新QQ音乐最新版本才能播放，为您推荐其他歌曲";

    public static final String ttsQqMusicInstallRecommendOther = "需要安装QQ音乐最新版本才能播放，为您推荐其他歌曲";

    public static final String ttsNoSubscribedAlbum = "你还没有订阅过专辑哦";

    public static final String ttsSubscribeSuccess = "已为您添加到我的订阅";

    public static final String ttsSubscribeNotSupported = "这首歌不支持订阅哦";

    public static final String ttsSubscribeNoMusicPlaying = "当前没有音乐播放哦";

    public static final String ttsAlbumAlreadySubscribed = "该专辑已经订阅哦";

    public static final String ttsUnsubscribeSuccess = "已为您取消订阅";

    public static final String ttsAlbumNotSubscribed = "您还没有订阅过这个专辑哦";

    public static final String ttsUnsubscribeNoMusicPlaying = "当前没有音乐播放哦";

    public static final String ttsNetworkRequestFailed = "网络请求失败，请稍后再试";

    public static final String ttsLikeSuccess = "已为您添加到我喜欢";

    public static final String ttsLikeNoMusicPlaying = "当前没有音乐播放哦";

    public static final String ttsLikeNotSupported = "抱歉，这首歌暂时不支持收藏哦";

    public static final String ttsSongAlreadyLiked = "该歌曲已经收藏过哦";

    public static final String ttsUnlikeSuccess = "已取消收藏";

    public static final String ttsSongNotLiked = "您还没有收藏过哦";

    public static final String ttsUnlikeNotSupported = "抱歉，这首歌不支持取消收藏哦";

    public static final String ttsGoToMusicPageFirst = "请先前往音乐界面";

    public static final String ttsNoLyric = "抱歉，暂无歌词哦";

    public static final String ttsAlreadyOnLyricPage = "当前已在歌词页面";

    public static final String ttsNotOnLyricPage = "您没有在歌词页面哦";

    public static final String ttsNoPlaylist = "抱歉，暂无播放列表哦";

    public static final String ttsPlaylistOpened = "播放列表已打开";

    public static final String ttsNotOnPlaylistPage = "您没有在播放列表页面哦";

    public static final String ttsAboutToPlay = "即将为您播放";

    public static final String ttsPlaylistEmpty = "您的播放列表为空";

    public static final String ttsSongNotFound = "抱歉，找不到相关歌曲";

    public static final String ttsAlreadyOnPage = "当前已在该页面";

    public static final String ttsNoFavoriteMusic = "当前没有喜欢的音乐";

    public static final String ttsNoRecentMusic = "当前没有最近播放的音乐";

    public static final String ttsNoLocalSong = "当前没有本地歌曲";

    /**
     * The login, install, update and sync replies have no case in buildTtsMessage; they are only
     * available as public constants.
     */
    public static final String ttsQqMusicLoginFirst = "抱歉，请先登录QQ音乐";

    public static final String ttsQqMusicInstallFirst = "抱歉，请先安装最新版本QQ音乐";

    public static final String ttsQqMusicUpdateFirst = "抱歉，请先更新最新版本QQ音乐";

    public static final String ttsQqMusicSyncFirst = "抱歉，请先同步QQ音乐";

    public static final String ttsShuffleModeOn = "已切换随机播放，好期待下首歌是什么";

    public static final String ttsListLoopModeOn = "已切换顺序循环模式，好音乐与你同在";

    public static final String ttsSingleLoopModeOn = "已为切换单曲循环模式，我也超级喜欢这首歌";

    public static final String ttsModeNotSupported = "抱歉，不支持该模式";

    public static final String ttsAlreadyInMode = "当前已为该模式";

    public static final String ttsNetworkWeak = "网络不太给力哦，请稍等片刻";

    public static final String ttsCommandNotSupported = "抱歉，暂不支持该指令";

    public static final String ttsNoAnswer = "抱歉，我也不知道哦";

    /*    播放单曲    */
    public static final String[] playNormalTemplates = new String[]{
            "即将为您播放%1$s的%2$s",
            "一起来听%1$s的%2$s吧",
            "好的，让我们来听%1$s的%2$s",
            "一起欣赏%1$s的%2$s",
            "一首%1$s的%2$s送给您",
            "小度陪您一起听%1$s的%2$s",
            "让好音乐唤醒你的耳朵，来听%1$s的%2$s",
            "小度也很喜欢听%1$s的%2$s，一起来听吧",
            "好音乐，我们一起享受，来听%1$s的%2$s",
            "小度与您一起享受美好时光，来听%1$s的%2$s",
            "在旋律中寻找一份奇遇吧！来听听%1$s的%2$s",
    };

    /*    播放搜索异常    */
    public static final String[] searchExceptionTemplates = new String[]{
            "小度没有搜索到，一起先来听听%1$s的%2$s吧",
            "小度没有搜索到，要不咱们先听%1$s的%2$s吧",
            "小度没有搜索到，不如来听听%1$s的%2$s吧",
            "小度没有搜索到，现在要不先来听听%1$s的%2$s吧",
            "小度正在努力搜索，要不咱们先听%1$s的%2$s吧",
            "小度正在努力搜索，现在要不先来听听%1$s的%2$s吧",
            "小度正在努力搜索，不如先来听听%1$s的%2$s吧",
    };

    /*    播放专辑    */
    public static final String[] subscribeNormalTemplates = new String[]{
            "即将为您播放%1$s，第%2$d集",
            "一起来听%1$s，第%2$d集",
            "一起来欣赏%1$s，第%2$d集",
            "小度陪您一起听%1$s，第%2$d集",
            "好的，让我们来听%1$s，第%2$d集",
    };

    /*    播放本地异常    */
    public static final String[] localExceptionTemplates = new String[]{
            "本地还没有歌曲哦，一起先来听听%1$s的%2$s吧",
            "本地还没有歌曲哦，要不咱们听听%1$s的%2$s吧",
            "本地还没有歌曲哦，不如来听听%1$s的%2$s吧",
            "本地还没有歌曲哦，现在要不先来听听%1$s的%2$s",
            "您还没有本地歌曲哦，要不先来听%1$s的%2$s吧",
            "你还没有本地歌曲哦，不如一起先听%1$s的%2$s",
            "你还没有本地歌曲哦，要不咱们听听%1$s的%2$s吧",
            "你还没有本地歌曲哦，一起来听听%1$s的%2$s吧",
    };

    /*    播放最近播放异常    */
    public static final String[] playlistExceptionTemplates = new String[]{
            "您最近还没有播放过音乐，一起先来听听%1$s的%2$s吧",
            "您最近还没有播放过音乐，要不咱们听听%1$s的%2$s吧",
            "您最近还没有播放过音乐，不如来听听%1$s的%2$s吧",
            "您最近还没有播放过音乐，现在要不先来听听%1$s的%2$s吧",
    };

    /*    播放我喜欢异常    */
    public static final String[] favoriteExceptionTemplates = new String[]{
            "你还没有收藏的歌曲，一起先来听听%1$s的%2$s吧",
            "你还没有收藏的歌曲，要不咱们听听%1$s的%2$s吧",
            "你还没有收藏的歌曲，不如来听听%1$s的%2$s吧",
            "你还没有收藏的歌曲，现在要不先来听听%1$s的%2$s吧",
    };

    /**
     * Convenience form for types that need no arguments; template types called this way get empty
     * strings for both placeholders, and the subscribe template's episode number becomes 0.
     */
    public static String buildTtsMessage(MusicTTSType type) {
        return buildTtsMessage(type, null, null);
    }

    /**
     * 构建机器人TTS响应
     *
     * @param type  响应类型
     * @param para1 第一个参数
     * @param para2 第二个参数
     * @return TTS文本，未知类型时为空字符串
     */
    public static String buildTtsMessage(MusicTTSType type, Object para1, Object para2) {
        String result = "";

        // Placeholder values default to empty strings so String.format never prints the text null
        // for a missing argument.
        String artist = "";
        String album = "";
        String title = "";
        // Stays 0 for every type except the subscribe-play type.
        int subscribeIndex = 0;

        // Only the subscribe-play type reads para1 as an album name and para2 as an episode
        // number; every other type reads para1 as the title and para2 as the artist. Non-null
        // arguments must be Strings or the cast throws ClassCastException.
        if (type == MusicTTSType.TTS_PLAY_SUBSCRIBE_NORMAL) {
            result = "";
            album = (para1 == null ? "" : (String) para1);
            try {
                // A null para2 becomes an empty string and, like any non-numeric text, fails
                // parsing, so the episode falls back to 0; "12" gives 12, "abc" gives 0.
                subscribeIndex = Integer.valueOf(para2 == null ? "" : (String) para2);
            } catch (NumberFormatException e) {
                subscribeIndex = 0;
            }
        } else {
            title = (para1 == null ? "" : (String) para1);
            artist = (para2 == null ? "" : (String) para2);
        }

        // Draws 0 to 9 once; the exception and subscribe cases reduce it modulo their array
        // length, e.g. 9 % 8 = 1 for the eight local-exception templates and 9 % 5 = 4 for the
        // five subscribe templates.
        int index = new Random().nextInt(10);
        switch (type) {
            // The four normal play types share one template set and redraw the index over its full
            // length of 11, ignoring the earlier draw.
            case TTS_PLAY_LOCAL_NORMAL: // local
            case TTS_PLAY_PLAYLIST_NORMAL: // playlist
            case TTS_PLAY_MY_FAVORITE_NORMAL: // favorite
            case TTS_PLAY_SEARCH_NORMAL: // search normal
                // A fresh Random is created on each call, so the draw does not depend on any
                // earlier call.
                index = new Random().nextInt(playNormalTemplates.length);
                // In these templates %1$s receives the title and %2$s the artist, so the title
                // appears before the artist in each sentence.
                result = String.format(playNormalTemplates[index], title, artist);
                break;

            case TTS_PLAY_LOCAL_EXCEPTION: // local
                index = index % localExceptionTemplates.length;
                result = String.format(localExceptionTemplates[index], title, artist);
                break;

            case TTS_PLAY_SEARCH_EXCEPTION: // search exception
                // Seven search-exception templates, so draws 7 to 9 map to indexes 0 to 2.
                index = index % searchExceptionTemplates.length;
                result = String.format(searchExceptionTemplates[index], title, artist);
                break;

            case TTS_PLAY_PLAYLIST_EXCEPTION: // playlist exception
                // Four templates: draws 0, 4 and 8 all select the first one.
                index = index % playlistExceptionTemplates.length;

                result = String.format(playlistExceptionTemplates[index], title, artist);
                break;
            case TTS_PLAY_MY_FAVORITE_EXCEPTION: // favorite exception
                index = index % favoriteExceptionTemplates.length;

                result = String.format(favoriteExceptionTemplates[index], title, artist);
                break;
            case TTS_PLAY_SUBSCRIBE_NORMAL: // subscribe normal
                index = index % subscribeNormalTemplates.length;
                // %2$d requires an integer argument; passing the raw String would throw
                // IllegalFormatConversionException, so the parsed subscribeIndex is used here.
                result = String.format(subscribeNormalTemplates[index], album, subscribeIndex);
                break;
            case TTS_PLAY_SUBSCRIBE_EXCEPTION: // subscribe exception
                // From here on each type returns one fixed string and ignores both arguments.
                result = ttsNoSubscribedAlbum;
                break;
            case TTS_SUBSCRIBE_NORMAL:
                result = ttsSubscribeSuccess;
                break;
            case TTS_SUBSCRIBE_EXCEPTION_1:
                result = ttsSubscribeNotSupported;
                break;
            case TTS_SUBSCRIBE_EXCEPTION_2:
                result = ttsSubscribeNoMusicPlaying;
                break;
            case TTS_UNSUBSCRIBE_NORMAL:
                result = ttsUnsubscribeSuccess;
                break;
            case TTS_UNSUBSCRIBE_EXCEPTION_1:
                result = ttsAlbumNotSubscribed;
                break;
            case TTS_UNSUBSCRIBE_EXCEPTION_2:
                result = ttsUnsubscribeNoMusicPlaying;
                break;
            // The TOAST_ prefixed type maps to the network-failure reply in the same way as the
            // TTS_ types.
            case TOAST_UNSUBSCRIBE_EXCEPTION_3:
                result = ttsNetworkRequestFailed;
                break;
            case TTS_LIKE_NORMAL:
                result = ttsLikeSuccess;
                break;
            case TTS_LIKE_EXCEPTION:
                result = ttsLikeNoMusicPlaying;
                break;
            case TTS_UNLIKE_NORMAL:
                result = ttsUnlikeSuccess;
                break;
            case TTS_UNLIKE_EXCEPTION:
                result = ttsSongNotLiked;
                break;
            case TTS_LYRIC_EXCEPTION_1:
                result = ttsGoToMusicPageFirst;
                break;
            case TTS_LYRIC_EXCEPTION_2:
                result = ttsNoLyric;
                break;
            case TTS_LYRIC_EXCEPTION_3:
                result = ttsAlreadyOnLyricPage;
                break;
            case TTS_LYRIC_EXCEPTION_4:
                result = ttsNotOnLyricPage;
                break;
            case TTS_PLAYLIST_EXCEPTION_5:
                result = ttsNoPlaylist;
                break;
            case TTS_PLAYLIST_EXCEPTION_6:
                result = ttsPlaylistOpened;
                break;
            case TTS_PLAYLIST_EXCEPTION_7:
                result = ttsNotOnPlaylistPage;
                break;
            // Unmatched types keep the initial empty result.
            default:
                break;
        }
        // Never null: every path assigns a constant or a formatted template, or keeps the initial
        // empty string.
        return result;
    }

    /**
     * Reply categories for buildTtsMessage; the switch matches them by name, and the shown code
     * never uses their ordinal order.
     */
    public enum MusicTTSType {
        TTS_PLAY_LOCAL_NORMAL,
        TTS_PLAY_LOCAL_EXCEPTION,
        TTS_PLAY_PLAYLIST_NORMAL,
        TTS_PLAY_PLAYLIST_EXCEPTION,
        TTS_PLAY_MY_FAVORITE_NORMAL,
        TTS_PLAY_MY_FAVORITE_EXCEPTION,
        TTS_PLAY_SEARCH_NORMAL,
        /**
         * Has no case in buildTtsMessage, so it always yields an empty string.
         */
        TTS_PLAY_SEARCH_NONE,
        TTS_PLAY_SEARCH_EXCEPTION,
        TTS_PLAY_SUBSCRIBE_NORMAL,
        TTS_PLAY_SUBSCRIBE_EXCEPTION,
        TTS_SUBSCRIBE_NORMAL,
        TTS_SUBSCRIBE_EXCEPTION_1,
        TTS_SUBSCRIBE_EXCEPTION_2,
        TTS_UNSUBSCRIBE_NORMAL,
        TTS_UNSUBSCRIBE_EXCEPTION_1,
        TTS_UNSUBSCRIBE_EXCEPTION_2,
        TOAST_UNSUBSCRIBE_EXCEPTION_3,
        TTS_LIKE_NORMAL,
        TTS_LIKE_EXCEPTION,
        TTS_UNLIKE_NORMAL,
        TTS_UNLIKE_EXCEPTION,
        TTS_LYRIC_EXCEPTION_1,
        TTS_LYRIC_EXCEPTION_2,
        TTS_LYRIC_EXCEPTION_3,
        TTS_LYRIC_EXCEPTION_4,
        TTS_PLAYLIST_EXCEPTION_5,
        TTS_PLAYLIST_EXCEPTION_6,
        TTS_PLAYLIST_EXCEPTION_7,
    }
}
