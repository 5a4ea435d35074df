/*
 * Loads the user's subscribed albums from the server 50 at a time, starting after the pages the
 * caller already holds. The "size" sort mode keeps fetching later pages until the last page or an
 * 8-second budget is reached, then saves the whole list through SubscribeManager and reports
 * through onFailure. Any other mode returns just the one page through onAlbumList. The static
 * currentChannelId rejects a second load of the same channel while one is running, and both
 * completion paths clear it.
 */
package com.baidu.carlife.radio.request;

import android.text.TextUtils;

import com.baidu.carlife.core.Logger;
import com.baidu.carlife.logic.media.SubscribeManager;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.radio.api.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubscribeAlbumRequest extends RadioSongPresenter {
    private RadioCallback callback;

    /**
     * Static, so all instances share the in-flight guard. It is set while loading and reset to
     * null when a load finishes or fails.
     */
    private static String currentChannelId;
    private String channelName;

    /**
     * Overwritten from "total_page" by each parsed reply; a reply without that key sets it to 0.
     */
    private int totalPages = 1;
    private int currentPage = 1;
    /**
     * Collects every page fetched in "size" mode; handleResult empties it before a new load.
     */
    private ArrayList<AlbumModel> albumList = new ArrayList();
    /**
     * Start time of the current load, used for the 8-second limit on chaining pages.
     */
    private long requestStartTime;
    /**
     * Taken from the request title; only the value "size" selects the multi-page mode.
     */
    private String sortType;
    private String logTag = "RecommendSubscrubeRequest";

    @Override
    public String getPath() {
        return ApiUrls.getSubscribeListUrl();
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage + "");
        params.put("psize", "50");
        params.put("feed_version", "2.0.0");
        return params;
    }

    @Override
    public void handleResult(RequestParams radioParams) {
        // An empty id is refused, and so is the id of the load still in progress.
        if (TextUtils.isEmpty(radioParams.getUrl())
                || TextUtils.equals(radioParams.getUrl(), currentChannelId)) {
            Logger.e(logTag, "channel_id is empty OR this channel_id is loading");
            return;
        }
        currentChannelId = radioParams.getUrl();
        this.channelName = radioParams.getSubtitle();
        this.callback = radioParams.getCallback();

        sortType = radioParams.getTitle();

        // Start from the page after those already covered by the given count (50 per page)
        int pagecount = radioParams.getPageSize();
        // Both adjustments give ceiling division for positive counts: 120 gives 2, then 3 for the
        // remainder 20, so loading starts at page 4; 30 gives 0, then 1, so page 2; 100 gives 2
        // with no remainder, so page 3; 0 starts at page 1.
        int cacheTotal = pagecount / 50;
        if ((pagecount > 50) && (pagecount % 50 > 0)) cacheTotal += 1;
        if (pagecount > 0 && cacheTotal == 0) cacheTotal++;
        this.requestStartTime = System.currentTimeMillis();
        currentPage = cacheTotal + 1;

        // Cleared so pages from an earlier load are not mixed into this one.
        albumList.clear();
        sendRequest();
    }

    @Override
    public void onHeaders(Map<String, String> headers) {

    }

    @Override
    public void onError(String errno, String errmsg) {
        // The error is reported the same way as a normal finish in each mode, and then the guard
        // is cleared so the channel can be requested again.
        Logger.d(logTag, "error:" + errmsg);
        if (sortType != null && sortType.equals("size")) {
            callback.onFailure(currentChannelId, getLoadState());
        } else {
            callback.onAlbumList(currentChannelId, getLoadState(), null);
        }
        currentChannelId = null;
    }

    @Override
    public void onResponse(int code, String body) {
        // An unparsable or failed body yields an empty list, so it is treated like an empty page.
        ArrayList<AlbumModel> albums = parseAlbums(body);

        if (albums.size() > 0) {
            albumList.addAll(albums);
        }
        Logger.d(logTag, "mRequestPage:" + currentPage + " mTotalPage:" + totalPages + " time :" + (System.currentTimeMillis() - requestStartTime) + " query:" + sortType + " :" + albumList.size());

        if (sortType != null && sortType.equals("size")) {
            // With totalPages 3 and a start at page 1, pages 2 and 3 are chained if under 8
            // seconds have passed. The early return leaves currentChannelId set while the next
            // page loads.
            if (currentPage < totalPages && System.currentTimeMillis() - requestStartTime < (1000 * 8)) {
                this.currentPage++;
                sendRequest();
                return;
            } else {
                SubscribeManager.getInstance().saveAlbumList(albumList);
                callback.onFailure(currentChannelId, getLoadState());
            }
        } else {
            // Only this page's albums are passed on, not the accumulated albumList.
            callback.onAlbumList(currentChannelId, getLoadState(), albums);
        }
        currentChannelId = null;
    }

    /**
     * With totalPages 3: page 1 gives 1, page 2 gives 2, page 3 gives 3. Once currentPage reaches
     * totalPages the result is 3, so a totalPages of 0 also gives 3.
     */
    public int getLoadState() {
        if (currentPage >= totalPages) {
            return 3;
        } else if (currentPage == 1) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Also updates totalPages when errno is 0. A missing "errno", "data" or "list" throws and
     * returns an empty list. A missing string field on one item ends the loop, keeping only the
     * items already added.
     */
    public ArrayList<AlbumModel> parseAlbums(String body) {
        ArrayList<AlbumModel> albums = new ArrayList();
        try {
            JSONObject bodyjs = new JSONObject(body);
            int errno = bodyjs.getInt("errno");
            if (errno == 0) {
                JSONObject data = bodyjs.getJSONObject("data");
                totalPages = data.optInt("total_page");
                JSONArray list = data.getJSONArray("list");
                int count = list.length();
                for (int i = 0; i < count; ++i) {
                    JSONObject item = list.getJSONObject(i);
                    AlbumModel album = new AlbumModel();

                    album.albumId = item.getString("album_id");
                    if (album.albumId == null) {
                        album.albumId = "";
                    }
                    album.albumName = item.getString("name");
                    album.description = item.getString("artist");
                    album.sortIndex = item.optInt("total");
                    // publisher and language come from the current request, not from the item.
                    album.publisher = currentChannelId;
                    album.releaseDate = item.getString("category");
                    album.language = channelName;
                    album.songCount = item.optInt("track_count");

                    album.playCount = item.optInt("is_subscribe");
                    album.coverUrl = item.getString("cover_url");
                    album.trackCount = item.optInt("show_last_episode");

                    if (album != null) {
                        albums.add(album);
                    }
                }
            }
        } catch (Exception e) {
            Logger.d(logTag, "parseAblum errmsg:" + e.getMessage());
        }

        return albums;
    }
}
