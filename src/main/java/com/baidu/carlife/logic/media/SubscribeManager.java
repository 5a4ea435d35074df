/*
 * Keeps the user's subscribed albums as one JSON list in preferences and forwards album and
 * statistics requests to two request clients. Every list operation reads the whole list through
 * loadAlbumList, changes it in memory and writes it back whole through saveAlbumList. A missing or
 * unparsable stored value therefore acts as an empty list for adds, removes and counts. A separate
 * stored album id picks which subscribed album getLastSubscribedAlbum returns, with the first
 * entry as the fallback.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.radio.request.AlbumActionRequest;
import com.baidu.carlife.radio.request.RadioCallback;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SubscribeAlbumRequest;
import com.baidu.carlife.util.PreferenceHelper2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class SubscribeManager
{
    /**
     * Created on the first getInstance call and reused after that; it holds the two request
     * clients built in the constructor.
     */
    private static SubscribeManager instance;
    private SubscribeAlbumRequest statClient;
    private AlbumActionRequest radioClient;

    public static SubscribeManager getInstance() {
        if (SubscribeManager.instance == null) {
            SubscribeManager.instance = new SubscribeManager();
        }
        return SubscribeManager.instance;
    }

    private SubscribeManager() {
        this.radioClient = new AlbumActionRequest();
        this.statClient = new SubscribeAlbumRequest();
    }

    public void fetchAlbum(final String s, final int n, final ResultCallback resultCallback) {
        this.radioClient.execute(s, n, resultCallback);
    }

    /**
     * Sends a request built only from constant values plus the given callback; no stored
     * subscription data is read here.
     */
    public void reportSubscribeSize(final RadioCallback radioCallback) {
        this.statClient.handleResult(RequestParams.RequestParamsBuilder.create().setUrl("1001").setSubtitle("\u6211\u7684\u8ba2\u9605").setTitle("size").setCallback(radioCallback).build());
    }

    public int getSubscribeCount() {
        final ArrayList<AlbumModel> loadAlbumList = this.loadAlbumList();
        if (loadAlbumList == null) {
            return 0;
        }
        return loadAlbumList.size();
    }

    /**
     * Replaces the whole stored list, so callers pass the full list and not just the changed
     * entries.
     */
    public void saveAlbumList(final ArrayList<AlbumModel> list) {
        PreferenceHelper2.getInstance().putString("last_subscribe_albumlist", new Gson().toJson((Object)list));
    }

    /**
     * Matching is by albumId, so adding an album that is already present returns without writing
     * anything.
     */
    public void addSubscribe(final AlbumModel albumModel) {
        ArrayList<AlbumModel> loadAlbumList;
        if ((loadAlbumList = this.loadAlbumList()) == null) {
            loadAlbumList = new ArrayList<AlbumModel>();
        }
        for (int i = 0; i < loadAlbumList.size(); ++i) {
            if (loadAlbumList.get(i).albumId.equals(albumModel.albumId)) {
                return;
            }
        }
        loadAlbumList.add(albumModel);
        this.saveAlbumList(loadAlbumList);
    }

    /**
     * Only the first entry with the given id is removed. The list is saved even when nothing
     * matched, so with no stored list this writes an empty JSON array.
     */
    public void removeSubscribe(final String s) {
        ArrayList<AlbumModel> loadAlbumList;
        if ((loadAlbumList = this.loadAlbumList()) == null) {
            loadAlbumList = new ArrayList<AlbumModel>();
        }
        for (int i = 0; i < loadAlbumList.size(); ++i) {
            if (loadAlbumList.get(i).albumId.equals(s)) {
                loadAlbumList.remove(i);
                break;
            }
        }
        this.saveAlbumList(loadAlbumList);
    }

    /**
     * Returns null both when nothing is stored and when parsing throws, because fromJson is still
     * null in the catch branch.
     */
    public ArrayList<AlbumModel> loadAlbumList() {
        final String string = PreferenceHelper2.getInstance().getString("last_subscribe_albumlist", (String)null);
        if (string == null) {
            return null;
        }
        ArrayList fromJson = null;
        try {
            fromJson = new Gson().fromJson(string, new TypeToken<List<AlbumModel>>() {}.getType());
            return fromJson;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return fromJson;
        }
    }

    public void saveLastAlbumId(final String s) {
        PreferenceHelper2.getInstance().putString("last_subscribe_albumId", s);
    }

    public String getLastAlbumId() {
        return PreferenceHelper2.getInstance().getString("last_subscribe_albumId", (String)null);
    }

    /**
     * For stored albums [A, B], a last id equal to B's albumId returns B, while a null, empty or
     * unmatched id returns A.
     */
    public AlbumModel getLastSubscribedAlbum() {
        final ArrayList<AlbumModel> loadAlbumList;
        if ((loadAlbumList = this.loadAlbumList()) == null || loadAlbumList.size() == 0) {
            return null;
        }
        final String lastAlbumId = this.getLastAlbumId();
        if (lastAlbumId == null || lastAlbumId.equals("")) {
            return loadAlbumList.get(0);
        }
        for (int i = 0; i < loadAlbumList.size(); ++i) {
            if (lastAlbumId.equals(loadAlbumList.get(i).albumId)) {
                return loadAlbumList.get(i);
            }
        }
        return loadAlbumList.get(0);
    }

    public interface ResultCallback
    {
        void onResult(final int p0);
    }
}
