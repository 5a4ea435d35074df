/*
 * Keeps the subscribed-album list as Gson JSON in PreferenceUtil2 under one key, and the last
 * chosen album id under another. It also wraps two radio requests, one for loading albums and one
 * for fetching the subscription channel. Each list operation reads the whole list back from
 * preferences, changes it and writes the whole list again, so there is no in-memory copy to keep
 * in step. getLastAlbum joins the two stored values and falls back to the first saved album.
 */
package com.baidu.carlife.logic.playback;

import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.radio.request.AlbumActionRequest;
import com.baidu.carlife.radio.request.RadioRequestCallback;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.RecommendSubscribeRequest;
import com.baidu.carlife.util.PreferenceUtil2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AlbumSubscriptionManager {
    private static AlbumSubscriptionManager instance;

    public static AlbumSubscriptionManager getInstance() {
        if (instance == null) {
            instance = new AlbumSubscriptionManager();
        }
        return instance;
    }

    private AlbumActionRequest radioLoader;
    private RecommendSubscribeRequest subscribeRequester;

    private AlbumSubscriptionManager() {
        radioLoader = new AlbumActionRequest();
        subscribeRequester = new RecommendSubscribeRequest();
    }

    public void loadAlbums(String channelId, int pageNo, AlbumLoadListener listener) {
        // The method reference adapts the listener, so only the count reaches
        // AlbumLoadListener.onLoaded.
        radioLoader.execute(channelId, pageNo, listener::onLoaded);
    }

    public interface AlbumLoadListener {
        void onLoaded(int count);
    }

    public void sendSubscribeList(RadioRequestCallback callback) {
        subscribeRequester.requestChannel(RadioRequestParams.Builder.builder().withChannelId("1001")
                .withName("\u6211\u7684\u8ba2\u9605").withQuery("size").withLyricCallback(callback).build());
    }

    public int getSubscribedCount() {
        // A null list covers both missing JSON and JSON that failed to parse, so either case gives
        // 0.
        List<MusicAlbumModel> list = getSavedAlbumList();
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    public int getLogicValue() {
        return getSubscribedCount();
    }

    public void saveAlbumList(ArrayList<MusicAlbumModel> list) {
        Gson gson = new Gson();
        String userJson = gson.toJson(list);
        PreferenceUtil2.getInstance().putString("last_subscribe_albumlist", userJson);
    }

    public void addSubscribedAlbum(MusicAlbumModel model) {
        ArrayList<MusicAlbumModel> list = getSavedAlbumList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Albums match by mID only; adding an id that is already present returns without writing,
        // so this method adds no duplicates.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mID.equals(model.mID)) {
                return;
            }
        }
        list.add(model);
        saveAlbumList(list);
    }

    public void removeSubscribedAlbum(String id) {
        ArrayList<MusicAlbumModel> list = getSavedAlbumList();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Removes only the first entry with the id, then saves even when nothing matched, which
        // writes an empty list if none was stored.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).mID.equals(id)) {
                list.remove(i);
                break;
            }
        }
        saveAlbumList(list);
    }

    public ArrayList<MusicAlbumModel> getSavedAlbumList() {
        ArrayList<MusicAlbumModel> array = null;
        String userJson = PreferenceUtil2.getInstance().getString("last_subscribe_albumlist", null);
        if (userJson != null) {
            Gson gson = new Gson();
            try {
                // Parse errors are caught and printed, which leaves array null, so callers treat
                // corrupt data the same as missing data.
                array = gson.fromJson(userJson, new TypeToken<List<MusicAlbumModel>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public void saveLastAlbumId(String id) {
        PreferenceUtil2.getInstance().putString("last_subscribe_albumId", id);
    }

    public String getLastAlbumId() {
        String userId = PreferenceUtil2.getInstance().getString("last_subscribe_albumId", null);
        return userId;
    }

    public MusicAlbumModel getLastAlbum() {
        MusicAlbumModel album = null;
        ArrayList<MusicAlbumModel> list = getSavedAlbumList();
        if (list == null || list.size() == 0) {
            return album;
        }
        String id = getLastAlbumId();
        // A missing or empty stored id, or one not in the list, yields the first album; for
        // example, stored id "42" with albums "7" and "9" returns "7".
        if (id == null || id.equals("")) {
            return list.get(0);
        }
        for (int i = 0; i < list.size(); i++) {
            if (id.equals(list.get(i).mID)) {
                return list.get(i);
            }
        }
        return list.get(0);
    }
}
