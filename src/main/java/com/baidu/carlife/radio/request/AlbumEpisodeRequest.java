/*
 * Loads the episode list of one album from the track-list endpoint and hands the parsed songs to
 * the request's callback. requestChannel stores the album, channel and callback, resets the paging
 * state and calls execute; the answer comes back through onSuccess or onError, and parseSongs
 * turns it into songs. When the first page names a last-played episode, parseSongs asks for the
 * following pages one by one, adding each to songs, until that episode turns up, the server says
 * it is the last page, or 8 seconds have passed since requestChannel. The static albumId is shared
 * by every instance and also marks the album as loading, so a repeat request for it is dropped
 * until the answer clears it.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.galdera.logic.playback.SongValidator;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumEpisodeRequest extends RadioRequestBase {
    /**
     * Static, so it is shared by every instance. requestChannel compares against it to drop a
     * repeat of an album in flight, getParams sends it as album_id, and parseSongs stamps it on
     * each song; it is set to null once an answer ends the chain.
     */
    private static String albumId = "";
    private static String sChannelId = "";
    private int page;
    private int mLastEpisode;
    private RadioRequestCallback callback;
    /**
     * Start time of the current chain; a follow-up page is only requested while less than 8000 ms
     * have passed since it.
     */
    private long mRequestTime;

    /**
     * True while the chain is still looking for the last-played episode; onSuccess then keeps
     * albumId, because the follow-up request reads it again in getParams.
     */
    private boolean needRequestBefore = false;

    private String pendingTitle = null;

    /**
     * Track id of the song whose episode matched last_episode; it is sent with the result, and
     * stays "" when no song matched.
     */
    private String lastTrackId = null;

    /**
     * Collects songs across all pages of one chain; only requestChannel clears it.
     */
    private ArrayList<MusicSongModel> songs = new ArrayList<MusicSongModel>();

    private String TAG = "RecommendAudioListRequest";

    /**
     * The episode being looked for; -1 means none.
     */
    private int last_episode = -1;

    @Override
    public String getUrl() {
        return ApiUrls.getTrackListUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("album_id", albumId);
        params.put("feed_version", "2.0.0");
        params.put("page", String.valueOf(page));
        return params;
    }

    @Override
    public void onCookies(Map<String, String> abstractCookies) {

    }

    @Override
    public void requestChannel(RadioRequestParams params) {
        // An empty album id, or the album already loading, is ignored without touching any state.
        if (TextUtils.isEmpty(params.getAlbumId())
                || TextUtils.equals(params.getAlbumId(), albumId)) {
            LogUtil2.error("radio_request", "channel_id is empty OR this channel_id is loading");
            return;
        }

        // Statistics are counted before the fields change, using the caller's channel id.
        reportStatistic(params.getChannelId());

        albumId = params.getAlbumId();

        sChannelId = params.getChannelId();

        callback = params.getLyricCallback();

        page = params.getPage();
        songs.clear();

        // A page below 1 from the caller is raised to 1, e.g. 0 becomes 1.
        if (page < 1) {
            page = 1;
        }

        // Clears what a previous chain left behind, so an old episode target cannot carry over
        // into this one.
        needRequestBefore = false;
        last_episode = -1;
        lastTrackId = "";
        mRequestTime = System.currentTimeMillis();
        execute();

    }


    @Override
    public void onSuccess(int arg0, String arg1) {
        LogUtil2.error("radio_request", "statusCode = " + arg0);
        int status = arg0;
        switch (status) {
            case 200:
                parseSongs(arg1);
                // While a follow-up page is in flight, albumId stays set; otherwise clearing it
                // lets the same album be requested again.
                if (!needRequestBefore) {
                    albumId = null;
                }
                break;
            default:
                notifyResult(false, false);
                albumId = null;
                break;
        }
    }

    @Override
    public void onError(String url, String error) {
        LogUtil2.error(TAG, "error = " + error);
        notifyResult(false, false);
        albumId = null;
    }


    private void parseSongs(String json) {

        try {
            JSONObject jo = new JSONObject(json);
            int errno = jo.getInt("errno");
            if (errno != 0) {
                needRequestBefore = false;
                notifyResult(false, false);
                return;
            }

            // startRequestTime comes from the base class; the gap is only logged.
            long responseTime = System.currentTimeMillis() - startRequestTime;
            LogUtil2.info("response_time", "channel_id=" + sChannelId + "; response_time=" + responseTime + "ms");

            JSONObject data = jo.getJSONObject("data");

            // This local page is the page number the server reports and is stamped on each song;
            // this.page is the page that was asked for.
            int page = data.optInt("page");

            boolean isLastPage = data.optBoolean("is_last_page");

            boolean isFirstPage = data.optBoolean("is_first_page");

            String lastEpisode = data.optString("last_episode");

            // On the first page, a last played episode means earlier pages are fetched until it is found
            if (this.page == 1 && !TextUtils.isEmpty(lastEpisode) && TextUtils.isDigitsOnly(lastEpisode)) {
                // isDigitsOnly rules out a minus sign, but a digit string too long for an int
                // throws here and is handled by the catch below.
                int lastEpisodeInt = Integer.parseInt(lastEpisode);
                if (lastEpisodeInt >= 0) {

                    last_episode = lastEpisodeInt;
                    needRequestBefore = true;

                    LogUtil2.debug(TAG, "start execute isNeedRequestBefor:" + needRequestBefore + ";last_episode:" + last_episode);
                }
            }

            JSONArray jsonsongs = data.getJSONArray("list");

            ArrayList<MusicSongModel> allSongs = new ArrayList<MusicSongModel>();

            int size = jsonsongs.length();
            for (int i = 0; i < size; i++) {
                JSONObject jo1 = jsonsongs.getJSONObject(i);
                MusicSongModel song = new MusicSongModel();
                song.setAlbumName(jo1.getString("album"));
                // albumId is still set here, because onSuccess clears it only after parseSongs
                // returns.
                song.setAlbumId(albumId);

                // track_id wins over id when both exist; with neither, the song keeps no id.
                if (jo1.has("track_id")) {
                    song.setId(jo1.getString("track_id"));
                } else if (jo1.has("id")) {
                    song.setId(jo1.getString("id"));
                }

                song.setName(jo1.getString("name"));

                song.setAlbumArtistName(jo1.getString("artist"));
                song.setDuration(jo1.optInt("duration"));
                song.setType(sChannelId);
                song.setMusicType(101);

                song.setCoverUrl(jo1.getString("cover_url"));
                song.setEpisode(jo1.getString("episode"));

                // Episodes are compared as text, so last_episode 12 matches "12" but not "012"; a
                // match ends the search after this page.
                if (last_episode >= 0 && TextUtils.equals(song.getEpisode(), String.valueOf(last_episode))) {
                    needRequestBefore = false;
                    lastTrackId = song.getId();
                }

                song.page = page;

                // The validator may reject a song by returning null, and that song is skipped.
                song = SongValidator.getInstance().validate(song);


                if (song != null) {
                    allSongs.add(song);
                }
            }

            LogUtil2.debug(TAG, "success isNeedRequestBefor:" + needRequestBefore + " isLastPage:" + isLastPage);

            // A page with no valid songs ends the chain even if the episode has not been found.
            if (allSongs.size() > 0) {
                songs.addAll(allSongs);
                if (needRequestBefore) {

                    long curr = System.currentTimeMillis();
                    // Example: a chain started at time t whose page arrives at t+9000 ms stops
                    // here and reports what it has collected.
                    if (!isLastPage && curr - mRequestTime <= 8000) {
                        this.page += 1;
                        LogUtil2.debug(TAG, "success request next:" + this.page);
                        execute();
                        return;
                    }
                    needRequestBefore = false;
                }
            }

            // Every path that reaches this point reports the songs collected so far, along with
            // this page's first and last flags.
            needRequestBefore = false;
            notifyResult(isFirstPage, isLastPage);

        } catch (Exception e) {
            LogUtil2.debug(TAG, "parseJson error:" + e.getMessage());
            // Songs from earlier pages are still delivered, because notifyResult only looks at
            // what songs already holds.
            needRequestBefore = false;
            notifyResult(false, false);
        }

    }


    /**
     * Turns the flags into a page type, with last page taking priority: both true gives LAST_PAGE,
     * first only gives FIRST_PAGE, and neither gives MORE_PAGES. When nothing was collected, the
     * callback gets nulls and type 0.
     */
    private void notifyResult(boolean isFirstPage, boolean isLastPage) {
        if (songs.size() > 0) {
            LogUtil2.debug(TAG, "success all callback:" + songs.size());
            int type = isLastPage ? RadioRequestCallback.LAST_PAGE : (isFirstPage ? RadioRequestCallback.FIRST_PAGE
                    : RadioRequestCallback.MORE_PAGES);
            if (callback != null) {
                callback.onSongsLoaded(albumId, songs, type, lastTrackId);
            }
        } else {
            LogUtil2.debug(TAG, "success all callback fail");
            if (callback != null) {
                callback.onSongsLoaded(null, null, 0, null);
            }
        }
    }


    @Override
    public void reportStatistic(String channelId) {
        // Counting happens only when the network type is not 0; the per-album event is added only
        // if the current playlist has an album with this id.
        if (AppInfo.getNetWorkType() != 0) {
            StatisticManager.onEvent("CONTENT_REC_0001_REQ",
                    "随心听请求次数");
            MusicAlbumModel album = RadioManager.getInstance().getCurrentPlaylist().findAlbumById2(channelId);
            if (album != null) {
                StatisticManager.onEvent(album.mStatisticId + "_REQ",
                        album.mAlbumName + "请求次数");
            }
        }
    }


}
