package com.baidu.carlife.radio.guide;

import com.baidu.carlife.radio.request.FeedRequest;
import com.baidu.carlife.util.PreferenceUtil2;

import org.json.JSONObject;

/**
 * Keeps the radio category feed (FeedRequest's answer) between starts. The feed stays valid for a
 * day and only while it carries the data version FeedRequest writes into it.
 */
public class RadioCacheManager {
    private static final String KEY_FEED = "radio_feed_cache";
    private static final String KEY_TIME = "radio_feed_cache_time";
    static final long VALID_MS = 24L * 60 * 60 * 1000;
    private static final RadioCacheManager INSTANCE = new RadioCacheManager();

    public static RadioCacheManager getInstance() {
        return INSTANCE;
    }

    public boolean isCacheValid() {
        String feed = getCache();
        if (feed == null) {
            return false;
        }
        long age = System.currentTimeMillis() - PreferenceUtil2.getInstance().getLong(KEY_TIME, 0L);
        try {
            return age >= 0 && age < VALID_MS
                    && FeedRequest.DATA_VERSION.equals(new JSONObject(feed).optString("data_version"));
        } catch (Exception e) {
            return false;
        }
    }

    public void saveCache(String feed) {
        PreferenceUtil2.getInstance().putString(KEY_FEED, feed);
        PreferenceUtil2.getInstance().putLong(KEY_TIME, System.currentTimeMillis());
    }

    /** The saved feed, or null when none was saved. */
    public String getCache() {
        return PreferenceUtil2.getInstance().getString(KEY_FEED, null);
    }
}
