package com.baidu.carlife.radio.guide;

import android.text.TextUtils;

import com.baidu.carlife.radio.model.RadioChannel;
import com.baidu.carlife.radio.request.RadioConstants;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The radio guide: the channels of the cached category feed, the channel last listened to (see
 * GuideRecorder), and the lists that came from a voice query (they are refreshed by searching
 * again, not by a list request).
 */
public class RadioGuideManager {
    private static final RadioGuideManager INSTANCE = new RadioGuideManager();
    private final Set<String> queryLists = ConcurrentHashMap.newKeySet();

    public static RadioGuideManager getInstance() {
        return INSTANCE;
    }

    /** The feed's channels in feed order; empty without a saved feed. */
    public List<RadioChannel> getAlbums() {
        List<RadioChannel> channels = new ArrayList<>();
        String feed = RadioCacheManager.getInstance().getCache();
        if (feed == null) {
            return channels;
        }
        try {
            JSONArray list = new JSONObject(feed).getJSONObject(RadioConstants.KEY_DATA)
                    .getJSONArray(RadioConstants.KEY_LIST);
            for (int i = 0; i < list.length(); i++) {
                JSONObject jo = list.getJSONObject(i);
                RadioChannel channel = new RadioChannel();
                channel.setId(jo.optString(RadioConstants.KEY_ID));
                channel.setName(jo.optString(RadioConstants.KEY_NAME));
                channel.setPicture(jo.optString(RadioConstants.KEY_PICTURE));
                channel.setStatisticId(jo.optString(RadioConstants.KEY_STATISTIC_ID));
                channels.add(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }

    /** The channel last listened to, or null when it is not (or no longer) in the feed. */
    public RadioChannel getSelectedAlbum() {
        String id = GuideRecorder.getInstance().getAlbumId();
        for (RadioChannel channel : getAlbums()) {
            if (TextUtils.equals(id, channel.getId())) {
                return channel;
            }
        }
        return null;
    }

    /** The selected channel, else the feed's first one, else null. */
    public RadioChannel getDefaultAlbum() {
        RadioChannel selected = getSelectedAlbum();
        if (selected != null) {
            return selected;
        }
        List<RadioChannel> channels = getAlbums();
        return channels.isEmpty() ? null : channels.get(0);
    }

    public void cacheList(String listId) {
        queryLists.add(listId);
    }

    public boolean isListCached(String listId) {
        return listId != null && queryLists.contains(listId);
    }
}
