/*
 * Loads the albums of one category from the album-list endpoint, 50 per page. requestChannel works
 * out the next page from how many albums the caller already holds, stores the category name and
 * the callback, and calls execute; getParams sends the category and page. onSuccess parses the
 * list and reports it as LAST_PAGE or MORE_PAGES, while onError reports LAST_PAGE with no albums.
 * The static mChannelId marks the category in flight and is cleared when the answer for it
 * arrives.
 */
package com.baidu.carlife.radio.request;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.radio.api.ApiUrls;
import com.baidu.carlife.util.DeviceUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumListRequest extends RadioRequestBase {

	private int page = 1;
	/**
	 * Static and shared by every instance; mRequestChannelId keeps this instance's own copy for
	 * the callback.
	 */
	private static String mChannelId;
	private String mRequestChannelId;
	private RadioRequestCallback callback;

    private String mCategoryName;
    /**
     * Maps English category labels to the Chinese names sent as the category parameter; the
     * constructor fills it only when the device language is not Chinese.
     */
    private HashMap<String, String> categoryNames = new HashMap<String,String>();

	public AlbumListRequest() {
        if (!DeviceUtil2.isChineseLanguage()) {
            categoryNames.clear();
            categoryNames.put("Information", "资讯");
            categoryNames.put("Entertainment", "娱乐");
            categoryNames.put("Children", "儿童");
            categoryNames.put("Crosstalk", "相声评书");
            categoryNames.put("Car", "汽车");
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
		return ApiUrls.getAlbumListUrl();
	}

	@Override
	public Map<String, String> getParams() {
		Map<String, String> params = new HashMap<String, String>();
        if (!DeviceUtil2.isChineseLanguage()) {
            // This overwrites the field, so the albums parsed later carry the mapped name; a label
            // missing from the map becomes null.
            mCategoryName = categoryNames.get(mCategoryName);
        }
		params.put("category", mCategoryName);
		params.put("feed_version", "2.0.0");
		params.put("page", page + "");
		return params;
	}

	@Override
	public void onCookies(Map<String, String> abstractCookies) {

	}

	@Override
	public void onSuccess(int arg0, String arg1) {
		ArrayList<MusicAlbumModel> albums = parseAlbums(arg1);
		if (albums != null && albums.size() > 0) {
			// A full page of 50 is reported as MORE_PAGES, and a shorter one as LAST_PAGE.
			callback.onAlbumsLoaded(mRequestChannelId, getResultType(albums.size()), albums);
		} else {
			callback.onAlbumsLoaded(mRequestChannelId, RadioRequestCallback.LAST_PAGE, null);
		}

		// The marker is cleared only if it still names this request's category, so a newer
		// category that has taken it over stays marked.
		if (TextUtils.equals(mChannelId, mRequestChannelId)) {
			mChannelId = null;
		}
	}

    public ArrayList<MusicAlbumModel> parseAlbums(String json) {

        ArrayList<MusicAlbumModel> albums = new ArrayList<MusicAlbumModel>();

        try {
            JSONObject jo = new JSONObject(json);
            int errno = jo.getInt("errno");
            if (errno != 0) {
                // A non-zero errno returns null, which onSuccess reports as LAST_PAGE with no
                // albums.
                return null;
            }
            JSONArray jsonAlbums = jo.getJSONObject("data").getJSONArray("list");
            int size = jsonAlbums.length();
            for (int i = 0; i < size; i++) {
                JSONObject jo1 = jsonAlbums.getJSONObject(i);
                MusicAlbumModel album = new MusicAlbumModel();
                album.mID = jo1.getString("album_id");
                if (album.mID == null) {
                    album.mID = "";
                }
                album.mAlbumName = jo1.getString("name");
                album.mArtistName = jo1.getString("artist");

                album.mTotal = jo1.optInt("total");

                album.mCategoryId = mRequestChannelId;
                album.mCategoryName = mCategoryName;

                album.mOriginalName = jo1.getString("category");

                album.mTrackCount = jo1.optInt("track_count");

                album.mSubscribe = jo1.optInt("is_subscribe");

                album.mCoverUrl = jo1.getString("cover_url");

                if (isValidAlbum(album)){
                    albums.add(album);
                }

            }
        } catch (Exception e) {
            // On a parse failure, the albums read before the bad entry are still returned.
            LogUtil2.debug("AudioRadioData", "parseAblum errmsg:" + e.getMessage());
        }
        return albums;
    }

    public boolean isValidAlbum(MusicAlbumModel album) {
        if (album == null) {
            return false;
        }

        // On Android P devices of this brand, an album with this exact name is left out of the
        // list.
        if (Build.VERSION_CODES.P == Build.VERSION.SDK_INT &&
                "Xiaomi".equals(Build.BRAND) &&
                "首席高参".equals(album.mAlbumName)) {
            return false;
        }

        return true;
    }

	@Override
	public void onError(String arg0, String arg1) {
		callback.onAlbumsLoaded(mRequestChannelId, RadioRequestCallback.LAST_PAGE, null);
		// The same rule as in onSuccess: only this request's own marker is cleared.
		if (TextUtils.equals(mChannelId, mRequestChannelId)) {
			mChannelId = null;
		}
	}

	@Override
	public void requestChannel(RadioRequestParams params) {
		// An empty category id, or the one already loading, is ignored.
		if (TextUtils.isEmpty(params.getChannelId())
                || TextUtils.equals(params.getChannelId(), mChannelId)) {
            LogUtil2.error("radio_request", "channel_id is empty OR this channel_id is loading");
            return;
        }
		mChannelId = params.getChannelId();
		mRequestChannelId = mChannelId;

		//每次50个albums
		int currSize = params.getCurrentSize();
		// Examples: 0 held gives page 1, 30 gives 2, 50 gives 2, 100 gives 3, and 120 gives 4
		// (120/50 is 2, the remainder adds 1, then 1 more for the next page).
		page = currSize / 50;

		if (currSize > 50 && (currSize % 50) > 0) {
			page += 1;
		}

		// Covers 1 to 49 held, where the division gives 0, so that the next step requests page 2.
		if (currSize > 0 && page == 0) {
			page += 1;
		}

		page += 1;
		mCategoryName = params.getName();
		callback = params.getLyricCallback();
		execute();
	}

	public int getResultType(int size) {
		// A page shorter than 50 is treated as the last one.
		return size < 50 ? RadioRequestCallback.LAST_PAGE : RadioRequestCallback.MORE_PAGES;
	}


}
