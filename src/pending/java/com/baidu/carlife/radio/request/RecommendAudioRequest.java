/*
 * Loads an album's track list page by page and reports it to a RadioCallback. handleResult resets
 * state and requests a page, and parseResponse turns each page into validated songs appended to
 * one list. If the album has a cached song id and paging starts at page 1, more pages are fetched
 * until that song appears, the last page arrives or 8 seconds pass. Only then is the accumulated
 * list delivered once through notifyResult. The static albumId marks the album in flight and is
 * cleared once a delivery is final.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.media.RadioStrategyManager;
import com.baidu.carlife.logic.media.SongValidator;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.radio.ui.RadioCacheManager;
import com.baidu.carlife.util.AppUtils2;
import com.baidu.navi.util.StatisticManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 对应专辑或电台的所有歌曲列表
 */
public class RecommendAudioRequest extends RadioSongPresenter {

    /**
     * Static, so the album in flight is shared by all instances; handleResult refuses the same
     * album until it is cleared.
     */
    private static String channelId = "";
    private static String albumId = "";
    private RadioCallback callback;
    //表示第几页
    private int page;
    //首次请求的开始时间
    private long requestStartTime;
    private int pageCount;
    private boolean needRequestBefore = false;//是否第一次请求，或 cachedSongId = lastSong 需要下一次
    private String lastAlbum = null;
    private String cachedSongId = null;
    /**
     * Songs accumulated across every page of the current load; cleared only when a new album load
     * starts.
     */
    private ArrayList<MusicSongModel> songs = new ArrayList<>();
    /**
     * English category labels mapped to Chinese names, filled only when the app is not overseas.
     */
    private HashMap<String, String> categoryNames = new HashMap<String, String>();
    private String tag = "RecommendAudioListRequest";

    public RecommendAudioRequest() {
        if (!AppUtils2.isOverseas()) {
            categoryNames.clear();
            categoryNames.put("Children", "儿童");
            categoryNames.put("Crosstalk", "相声评书");
            categoryNames.put("Audiobook", "有声小说");
            categoryNames.put("VOD", "语音点播");
            categoryNames.put("Drama", "戏曲");
            categoryNames.put("Public lecture", "演讲公开课");
            categoryNames.put("News", "新闻");
            categoryNames.put("Talk show", "脱口秀");
        }
    }

    @Override
    public String getUrl() {
        return ApiUrls.getTrackListUrl();
    }

    @Override
    public Map<String, String> getParams() {

        Map<String, String> params = new HashMap<String, String>();
        // page is the field advanced by parseResponse, so each execute() asks for the next page of
        // the same album.
        params.put("album_id", albumId);
        params.put("feed_version", "2.0.0");
        params.put("page", String.valueOf(page));
        return params;
    }

    @Override
    public void onParams(Map<String, String> params) {

    }

    @Override
    public void handleResult(final RequestParams requestParams) {

        // Only a non-empty album different from the one loading starts a load; plate carries the
        // album id and url the channel id.
        if (!TextUtils.isEmpty(requestParams.getPlate()) && !TextUtils.equals(requestParams.getPlate(), albumId)) {
            reportSongRequest(requestParams.getUrl());
            albumId = requestParams.getPlate();
            channelId = requestParams.getUrl();
            callback = requestParams.getCallback();
            page = requestParams.getPageIndex();

            //首页所有数据
            songs.clear();
            cachedSongId = RadioCacheManager.getInstance().getCachedSongId(albumId);
            if (page < 1) {
                page = 1;
            }
            // Chasing the cached song applies only when paging starts from the first page.
            if (page == 1 && !TextUtils.isEmpty(cachedSongId)) {
                needRequestBefore = true;
            } else {
                needRequestBefore = false;
            }
            Logger.info(tag, "start execute isNeedRequestBefor:" + needRequestBefore);
            //第一次请求的
            requestStartTime = System.currentTimeMillis();
            execute();
        } else {
            Logger.error("radio_request", "channel_id is empty OR this channel_id is loading");
        }
    }

    @Override
    public void onSuccess(final int requestCode, final String response) {
        StatisticManager.onEvent("MY_MUSIC_0020", "MY_MUSIC_0020");
        Logger.error("radio_request", "statusCode = " + requestCode);
        if(requestCode==200) {
            parseResponse(response);
            // While another page is pending needRequestBefore is still true, so albumId is kept to
            // hold off duplicate loads; notifyResult resets the flag, so any delivered result
            // clears it.
            if (!needRequestBefore) {
                albumId = null;
            }
        }else{
            notifyResult(false, false);
            albumId = null;
        }

    }

    /**
     * 处理失败的情况
     * @param requestCode
     * @param error
     */
    @Override
    public void onError(String requestCode, String error) {
        StatisticManager.onEvent("MY_MUSIC_0022", "MY_MUSIC_0022");
        Logger.error(tag, "error = " + error);
        // albumId is cleared before notifyResult, so songs kept from earlier pages are delivered
        // with a null album id.
        albumId = null;
        notifyResult(false, false);
    }

    private void parseResponse(final String response) {
        try {
            JSONObject data = new JSONObject(response);
            if (data.getInt("errno") != 0) {
                notifyResult(false, false);
                return;
            }
            long t1 = System.currentTimeMillis() - startTime;
            Logger.debug("response_time", "channel_id=" + channelId
                    + "; response_time=" + t1 + "ms");

            final JSONObject R = data.getJSONObject("data");
            // This local page is the server's page number, stamped on each song as sourceType;
            // this.page is the one advanced for the next request.
            int page = R.optInt("page");
            boolean isLastPage = R.optBoolean("is_last_page");
            boolean isFirstPage = R.optBoolean("is_first_page");

            final JSONArray songObjs = R.getJSONArray("list");

            final ArrayList<MusicSongModel> songs_temp = new ArrayList<MusicSongModel>();

            int length = songObjs.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSong = songObjs.getJSONObject(i);

                MusicSongModel song = new MusicSongModel();
                // getString and getInt throw on a missing field, which aborts the whole page
                // through the catch block.
                song.setAlbumName(jSong.getString("album"));
                song.setAlbumId(jSong.getString("album_id"));
                if (jSong.has("track_id")) {
                    song.setSongId(jSong.getString("track_id"));
                } else if (jSong.has("id")) {
                    song.setSongId(jSong.getString("id"));
                }
                song.setSongName(jSong.getString("name"));
                song.setAlbumArtistName(jSong.getString("artist"));
                song.setDuration(jSong.getInt("duration"));
                song.setRankText(channelId);
                song.setDiscNo(101);
                String coverUrl = jSong.getString("cover_url");
                song.setCoverUrl(coverUrl);
                song.setGenre(jSong.getString("episode"));
                // Finding the cached song ends the chase after this page.
                if (!TextUtils.isEmpty(cachedSongId) && cachedSongId.equals(song.songId)) {
                    needRequestBefore = false;
                }
                song.sourceType = page;

                // The validator may reject a song by returning null; rejected songs are dropped.
                MusicSongModel model = SongValidator.getInstance().validate(song);

                if (model != null) {
                    songs_temp.add(model);
                }
            }


            Logger.info(tag, "success isNeedRequestBefor:" + needRequestBefore + " isLastPage:" + isLastPage);

            if (songs_temp.size() > 0) {
                this.songs.addAll(songs_temp);

                // Example: page 1 lacks the cached song, is not last and 3 s have passed, so page
                // becomes 2 and another request goes out without notifying; if page 2 contains the
                // song, both pages are delivered together.
                if (needRequestBefore) {
                    if (isLastPage
                            || System.currentTimeMillis() - requestStartTime > 8 * 1000l) {
                        needRequestBefore = false;
                    } else {
                        this.page++;
                        Logger.info(tag, "success request next:" + this.page);
                        execute();
                        //发出了下一次请求
                        return;
                    }
                }

            }
            // The first and last flags come only from the most recently fetched page.
            notifyResult(isFirstPage, isLastPage);

        } catch (Exception e) {
            Logger.info(tag, "parseJson error:" + e.getMessage());
            // Songs kept from earlier pages are still delivered, typed as a middle page.
            notifyResult(false, false);
        }
    }

    private void notifyResult(boolean isFirstPage, boolean isLastPage) {
        // Resetting the flag here lets onSuccess clear albumId after every delivery.
        needRequestBefore = false;
        if (songs.size() > 0) {
            Logger.info(tag, "success all callback:" + songs.size());
            if (callback != null) {
                int type = 0;
                // Last wins over first: a single page flagged both gives TYPE_LAST; otherwise
                // first gives TYPE_FIRST and anything else TYPE_MIDDLE.
                if (isLastPage) {
                    type = RadioCallback.TYPE_LAST;
                } else {
                    type = isFirstPage ? RadioCallback.TYPE_FIRST : RadioCallback.TYPE_MIDDLE;
                }
                // The cached song id, possibly null, travels as the tag.
                callback.onSongList(albumId, songs, type, cachedSongId);
            }

        } else {
            Logger.info(tag, "success all callback fail");
            if (callback != null) {
                callback.onSongList(null, null, 0, null);
            }
        }
    }

    @Override
    public void reportSongRequest(String type) {
        // Counts are recorded only when the stat level is non-zero; the per-channel event is added
        // only when the id matches a playlist channel.
        if (GaldeRaSettings.getStatLevel() != 0) {
            StatisticManager.onEvent("CONTENT_REC_0001_REQ", "随心听请求次数");
            AlbumModel model = RadioStrategyManager.getInstance().getPlaylist().getChannel(type);
            if (model != null) {
                StatisticManager.onEvent(model.label + "_REQ", model.albumName + "请求次数");
            }
        }
    }

}
