/*
 * Acts as the radio-side music controller. It turns radio channels from the guide manager into
 * album models, answers song and selection queries from the inherited song cache, and sends
 * playlist, voice-search and subscription requests through the current radio strategy and its
 * handlers. Replies arrive in onSongsLoaded, which routes each one by list id: a per-request
 * callback, the selected list's cache with the UI or data callback, or a failure path. Shared
 * state is the inherited selected list id and index, songListCache, primaryAlbums and subAlbums,
 * plus currentSong2, which overrides the indexed selection until the selected list reloads.
 */
package com.baidu.carlife.logic.music;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.logic.music.MusicFeeder;
import com.baidu.galdera.logic.music.LrcManager;

import com.baidu.galdera.logic.music.LastMusicManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import com.baidu.carlife.R;
import com.baidu.carlife.core.AppInfo;
import com.baidu.carlife.core.LogUtil2;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.galdera.core.screen.presentation.PresentationManager;
import com.baidu.carlife.core.screen.presentation.mvp.DialogManager;
import com.baidu.carlife.core.thread.ThreadManager;
import com.baidu.carlife.logic.playback.AlbumSubscriptionManager;
import com.baidu.galdera.logic.playback.PersonalRadioStrategy;
import com.baidu.galdera.logic.playback.RadioManager;
import com.baidu.galdera.logic.playback.RadioStrategy;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.guide.NetworkGuard;
import com.baidu.carlife.radio.guide.RadioGuideManager;
import com.baidu.carlife.radio.model.RadioChannel;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestCallback;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.SongListCallback;
import com.baidu.carlife.util.DeviceUtil2;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.util.ToastUtil2;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.sdk.manager.GalderaPrivateRadioTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Receives playlist, album, lyric and song-detail replies as the RadioRequestCallback passed to
 * the strategy calls below.
 */
public class RadioMusicHelper extends BaseMusicController implements RadioRequestCallback {
    // 按临时列表ID等待单曲查询结果的回调
    private Map<String, SongCallback> pendingCallbacks = new HashMap<>();
    /**
     * Lets only one subscription load run at a time. setTtsCallback sets it, and
     * subscribeCallback.onLoaded clears it at the end of both its failure and success paths.
     */
    private boolean isRequesting = false;

    /**
     * While non-null, getSelectedSong returns it without looking at the selected index. A load of
     * the selected list resets it to null.
     */
    private MusicSongModel currentSong2;


    public static final String KEY_RADIO_LATEST_LIST_ID = "KEY_RADIO_LATEST_LIST_ID";
    public static final String KEY_RADIO_LATEST_PLAY_INDEX = "KEY_RADIO_LATEST_PLAY_INDEX";
    public static final String KEY_RADIO_LATEST_PLAY_QUERY = "KEY_RADIO_LATEST_PLAY_QUERY";
    /**
     * Static, so all instances share it. Only onAlbumsLoaded writes it, and only when fromIndex is
     * not -1.
     */
    public static boolean canLoadMore;
    private String mQuery;
    /**
     * Time of the last uncached playlist request. requestSongList drops another uncached request
     * made within 500 ms of it.
     */
    private long mRequestTime;
    /**
     * Set to 1 here and on every uncached request, then replaced by the mode passed to
     * onSongsLoaded for the selected list. canPlay accepts an online list only when this is 3, the
     * mode doVoiceSearch passes.
     */
    private int loadMode;


    public RadioMusicHelper(Context context) {
        this.mContext = context;
        this.mPackageName = "GaldeRaRadio";
        this.mMusicType = 101;
        this.primaryAlbums = new ArrayList<MusicAlbumModel>();
        // Resets both the persisted voice query and the in-memory query, so a new controller
        // starts without a previous search.
        PreferenceUtil2.getInstance().putString("radio_voice_query", "");
        setQuery("");
        // Keeps any sub-album list the base class already created, and creates one only when none
        // exists.
        if (null == this.subAlbums) {
            this.subAlbums = new ArrayList<>();
        }
        this.loadMode = 1;
    }


    public void setCurrentSong(MusicSongModel currentSong) {
        currentSong2 = currentSong;
    }

    /**
     * Appends to the caller's list and keeps that same list as primaryAlbums, so later changes the
     * caller makes to it also change album lookups. convertAlbum returns null only for a null
     * channel, and such channels are skipped.
     */
    public List<MusicAlbumModel> loadAlbums(List<MusicAlbumModel> albums) {
        for (RadioChannel info : RadioGuideManager.getInstance().getAlbums()) {
            MusicAlbumModel model = convertAlbum(info);
            if (model != null) {
                albums.add(model);
            }
        }
        this.primaryAlbums = albums;
        return albums;
    }

    public MusicAlbumModel getCurrentAlbum2() {
        // The selected list id doubles as the album id, so this finds the album model of the
        // channel currently selected.
        return findAlbumById2(getSelectedListId());
    }

    /**
     * Linear search that returns the first album whose mID equals id. A null id or no match gives
     * null.
     */
    public MusicAlbumModel findAlbumById2(String id) {
        if (null == id) {
            return null;
        }
        for (int i = 0; i < primaryAlbums.size(); i++) {
            if (id.equals(primaryAlbums.get(i).mID)) {
                return primaryAlbums.get(i);
            }
        }
        return null;
    }

    /**
     * Same first-match search as findAlbumById2, returning the display name instead of the model.
     */
    public String getAlbumNameById(String id) {
        for (int i = 0; i < primaryAlbums.size(); i++) {
            if (id.equals(primaryAlbums.get(i).mID)) {
                return primaryAlbums.get(i).mAlbumName;
            }
        }
        return null;
    }


    /**
     * Known category names map to an English title, a card drawable and a statistic id. For
     * example "新闻" gives "News", card_news and CONTENT_REC_0003. Any other name keeps its own text
     * as the title, uses card_default and gets CONTENT_REC_0100. Audiobook, VOD, Drama, Public
     * lecture and Talk show get no drawable, so resid stays -1.
     */
    private MusicAlbumModel convertAlbum(RadioChannel info) {
        if (info == null) {
            return null;
        }
        MusicAlbumModel model = new MusicAlbumModel();
        String name = info.getName();
        String strSpecialTitle;
        int resid = -1;
        String strStatisticId;
        model.mID = info.getId();
        if ("儿童".equals(name)) {
            strSpecialTitle = "Children";
            resid = R.drawable.card_kids;
            strStatisticId = "CONTENT_REC_0007";

        } else if ("相声评书".equals(name)) {
            strSpecialTitle = "Crosstalk";
            resid = R.drawable.card_cross_talk;
            strStatisticId = "CONTENT_REC_0014";
        } else if ("有声小说".equals(name)) {
            strSpecialTitle = "Audiobook";
            strStatisticId = "CONTENT_REC_0013";
        } else if ("语音点播".equals(name)) {
            strSpecialTitle = "VOD";
            strStatisticId = "CONTENT_REC_0011";
            model.mID = info.getId();
        } else if ("戏曲".equals(name)) {
            strSpecialTitle = "Drama";
            strStatisticId = "CONTENT_REC_0016";
        } else if ("演讲公开课".equals(name)) {
            strSpecialTitle = "Public lecture";
            strStatisticId = "CONTENT_REC_0015";
        } else if ("新闻".equals(name)) {
            strSpecialTitle = "News";
            resid = R.drawable.card_news;
            model.mID = info.getId();
            strStatisticId = "CONTENT_REC_0003";
        } else if ("脱口秀".equals(name)) {
            strSpecialTitle = "Talk show";
            strStatisticId = "CONTENT_REC_0012";
        } else if ("资讯".equals(name)) {
            strSpecialTitle = "Information";
            resid = R.drawable.card_information;
            strStatisticId = "CONTENT_REC_0017";
        } else if ("娱乐".equals(name)) {
            strSpecialTitle = "Entertainment";
            resid = R.drawable.card_entertainment;
            strStatisticId = "CONTENT_REC_0018";
        } else if ("汽车".equals(name)) {
            strSpecialTitle = "Car";
            resid = R.drawable.card_car;
            strStatisticId = "CONTENT_REC_0019";
        } else {
            strSpecialTitle = info.getName();
            resid = R.drawable.card_default;
            strStatisticId = "CONTENT_REC_0100";
        }

        // 中文环境下显示原名称，否则显示英文标题
        String displayName = DeviceUtil2.isChineseLanguage() ? info.getName() : strSpecialTitle;
        // Uses the same type value the constructor and init give mMusicType, so these albums count
        // as radio albums.
        model.mType = 101;
        model.mAlbumName = displayName;
        model.mResID = resid;
        model.mStatisticId = strStatisticId;
        return model;

    }


    /**
     * 获取当前播放列表的歌曲列表
     */
    @Override
    public List<MusicSongModel> getCurrentSongList() {
        // Tries the selected list first, then the play list. When both are empty and the channel
        // is remote, it starts an asynchronous fetch but still returns the empty or null result
        // now; the songs arrive later through onSongsLoaded.
        List<MusicSongModel> result = getSongList(this.getSelectedListId());
        if (result == null || result.isEmpty()) {
            result = getSongList(getPlayListId());

        }
        if (result == null || result.isEmpty()) {
            if (RadioManager.isRemoteChannel(getMusicType(), getSelectedListId())) {
                requestSongList(0, this.getSelectedListId());
            }
        }
        return result;
    }

    @Override
    public MusicSongModel getSelectedSong() {

        // An explicitly set song wins over the cached list and index.
        if(null != currentSong2){
            return currentSong2;
        }

        List<MusicSongModel> songList = getCurrentSongList();
        if (songList == null || songList.isEmpty()) {
            return null;
        }
        // An index past the end is set to the list size, and a remote channel fetches its list
        // again. No song is returned here. Example: with 5 songs and index 7, the index becomes 5
        // and the method returns null.
        if (this.getSelectedIndex() >= songList.size()) {
            this.setSelectedIndex(songList.size());
            if (RadioManager.isRemoteChannel(getMusicType(), this.getSelectedListId())) {
                requestSongList(0, this.getSelectedListId());
            }
            return null;
        }
        // The list is non-empty here, so an exception can only come from a negative index. The
        // index is then reset to 0 and the first song is returned.
        try {

            return songList.get(this.getSelectedIndex());
        } catch (IndexOutOfBoundsException e) {
            LogUtil2.debug("GaldeRaMusic", "---radiahelper set index 0 :" + e.getMessage());
            setSelectedIndex(0);
            return songList.get(getSelectedIndex());
        }
    }

    @Override
    public void onPlayListChanged(String playListId) {
        LogUtil2.debug("GaldeRaMusic", "saveLastPlayListId----listId = " + playListId);
        // Persists the list id so it can be read back through getAlbumTitle. For list "10" the
        // current query is stored too, and getLastPlayQuery reads it back.
        PreferenceUtil2.getInstance().putString(KEY_RADIO_LATEST_LIST_ID, playListId);
        if (playListId.equals("10")) {
            LogUtil2.debug("GaldeRaMusic", "saveLastPlayListId----getQuery() = " + getQuery());
            PreferenceUtil2.getInstance().putString(KEY_RADIO_LATEST_PLAY_QUERY, getQuery());
        }
    }

    public String getLastPlayQuery() {
        return PreferenceUtil2.getInstance().getString(KEY_RADIO_LATEST_PLAY_QUERY, "");
    }

    @Override
    public String getAlbumTitle() {
        // Returns the stored last list id, or "1" when none is stored, and not a display name.
        return PreferenceUtil2.getInstance().getString(KEY_RADIO_LATEST_LIST_ID, "1");
    }

    /**
     * Reports an action to MusicFeeder only while an online song plays, and makes sure a radio
     * album is set up unless local playback is active.
     */
    public void registerRadioListeners() {
        if (MusicPlayController.getInstance().isOnlineSongPlaying()) {
            MusicFeeder.getInstance().reportAction(4, this);
        }
        if (!MusicPlayController.getInstance().isLocalPlaying()) {
            MusicPlayController.getInstance().ensureRadioAlbum();
        }
    }

    @Override
    public void onAlbumSelected(String music_type) {
        // Empty values are ignored. Every other value is appended to playlistIds.
        if (TextUtils.isEmpty(music_type)) {
            return;
        }
        this.playlistIds.add(music_type);
    }

    /**
     * Restores the type and package name set by the constructor, and leaves albums and caches
     * untouched.
     */
    public void init() {
        this.mMusicType = 101;
        this.mPackageName = "GaldeRaRadio";
    }

    /**
     * These two ids are the lists from which onSongsLoaded drops songs with format 999.
     */
    private boolean isAudioListId(String listId) {
        return listId.equals(String.valueOf(1)) || listId.equals(String.valueOf(4));
    }


    /**
     * Only listNew is changed: each song whose id matches a compared song in listOld is removed
     * from it. When listOld is shorter, all its songs are compared. Otherwise only its last
     * newSize songs are compared. Example: 10 old and 4 new songs check old indices 6 to 9.
     */
    private void removeDuplicateSongs(List<MusicSongModel> listOld, List<MusicSongModel> listNew) {
        if (null == listOld || null == listNew) {
            return;
        }
        int oldSize = listOld.size();
        int newSize = listNew.size();

        if (oldSize > 0 && newSize > 0) {
            if (oldSize < newSize) {
                for (MusicSongModel songOld : listOld) {
                    MusicSongModel song = null;
                    for (int i = 0; i < listNew.size(); i++) {
                        song = listNew.get(i);
                        if (songOld.id.equals(song.id)) {
                            listNew.remove(i);
                            // Steps back after a removal so the song that moved into slot i is not
                            // skipped.
                            i--;
                        }
                    }
                }
            } else {
                // Starts at the tail of the old list, the part an overlapping next page can
                // repeat.
                for (int i = oldSize - newSize; i < listOld.size(); i++) {
                    MusicSongModel song = listOld.get(i);
                    MusicSongModel mUpdateSong = null;
                    for (int j = 0; j < listNew.size(); j++) {
                        mUpdateSong = listNew.get(j);
                        if (song.id.equals(mUpdateSong.id)) {
                            listNew.remove(j);
                            j--;
                        }
                    }
                }
            }
        }
    }


    @Override
    public void onSongChanged(String page, boolean doPlay) {
        super.onSongChanged(page, doPlay);
        RadioManager.getInstance().switchChannelById("TEMPLIST_ID");
        RadioManager.getInstance().getStrategy().requestPlaylist(this, "TEMPLIST_ID");
    }

    @Override
    public void onSongRequested(String artistName, String songName, SongCallback callback) {
        List<String> typeList = new ArrayList<>();
        typeList.add("歌曲");
        GameServerClient.getInstance().search(artistName, songName, "", typeList);

        String listId = UUID.randomUUID().toString();
        pendingCallbacks.put(listId, callback);
        RadioManager.getInstance().switchChannelById("TEMPLIST_ID");
        RadioManager.getInstance().getStrategy().requestPlaylist(this, listId);
    }

    /**
     * 请求指定类型和playlistId的歌曲列表
     */
    @Override
    public int requestSongList(int listType, String playListId) {
        if (AppInfo.getInstance().isNetworkAvailable()) {
            notifyPlayListChanged();

            RadioManager.getInstance().switchChannelById(playListId);
            if (RadioGuideManager.getInstance().isListCached(playListId)) {
                // When the current query is empty, doVoiceSearch reports a load failure at once.
                doVoiceSearch(getQuery(), null, true);
            } else {
                if (System.currentTimeMillis() - mRequestTime > 500L) {
                    mRequestTime = System.currentTimeMillis();
                    loadMode = 1;
                    RadioManager.getInstance().getStrategy().requestPlaylist(this, playListId);

                }
            }
        } else {
            responseAlbumFail();
            updatePrimaryState(3);
        }
        return 0;
    }

    @Override
    public void setMusicDataCallback(int listType, String playlistId, MusicDataCallback callback) {
        // Registering a data callback also starts loading that list, and the reply reaches the
        // callback through onSongsLoaded.
        super.setMusicDataCallback(listType, playlistId, callback);

        this.requestSongList(listType, playlistId);
    }

    /** A callback just attached (0 the player's, 1 the list screen's) is brought up to date. */
    public void onCallbackAttached(int which) {
        if (which == 0) {
            notifyPlayerState();
        } else {
            notifyListRefresh();
        }
    }

    /**
     * The first action runs the search with close set to false. The second reports failure to the
     * listener. NetworkGuard decides which action runs.
     */
    public void searchByVoice(String query, GalderaPrivateRadioTool.OnSearchResultListener listener) {
        NetworkGuard guard = new NetworkGuard(mContext);
        guard.checkNetwork(DialogManager.getInstance().getDelegate(), new NetworkGuard.ClickAction() {
            @Override
            public void onClick() {
                doVoiceSearch(query, listener, false);
            }
        }, new NetworkGuard.ClickAction() {
            @Override
            public void onClick() {
                listener.onFail();
            }
        });

    }

    /**
     * An empty or null query fails at once. A query that differs from the current one resets the
     * selected index to 0 and clears every non-local cached list before the request is sent
     * through the strategy's history handler.
     */
    public void doVoiceSearch(final String query, final GalderaPrivateRadioTool.OnSearchResultListener listener, boolean close) {
        LogUtil2.debug("GaldeRaMusic", "voice query: " + query);
        if (query == null || "".equals(query)) {
            if (null != listener) {
                listener.onFail();
            }
            notifyLoadFailed();
            return;
        }
        if (!TextUtils.equals(getQuery(), query)) {
            setQuery(query);

            LogUtil2.debug("GaldeRaMusic", "---radioDataHelper setSelectedIndex 0");
            setSelectedIndex(0);
            resetSongCache();
        }
        RadioRequestParams params = RadioRequestParams.Builder.builder()
                .withQuery(query)
                .withSongCallback(new SongListCallback() {
                    @Override
                    public void onSuccess(String listId, List<MusicSongModel> musicList) {
                        LogUtil2.debug("GaldeRaMusic", "voice query onSuccess");
                        LastMusicManager.getInstance().saveSongList(listId, musicList);
                        setSelectedListId(listId);
                        if (null != listener) {
                            listener.onSuccess();
                        }
                        if (!TextUtils.isEmpty(getQuery())) {
                            PreferenceUtil2.getInstance().putString("radio_voice_query", getQuery());
                        }
                        onSongsLoaded(listId, musicList, 3, null);

                        // The voice-query message is sent only when the returned list is still the
                        // selected one.
                        if (listId.equals(getSelectedListId())) {
                            TouchMessageDispatcher.dispatchEmpty(CommonParams.MSG_RADIO_INSERT_VOICE_QUERY);
                        }
                        notifyLoadFailed();
                    }

                    @Override
                    public void onError(String errMsg) {
                        LogUtil2.debug("GaldeRaMusic", "voice query onError");
                        if (null != listener) {
                            listener.onFail();
                        }
                        // The "no result" toast appears only when the play list type is 0 or 101.
                        if (MusicPlayController.getInstance().getPlayListType() == 0 || MusicPlayController.getInstance().getPlayListType() == 101) {
                            ToastUtil2.showToast("未搜索到结果，请尝试其他节目");
                        }
                        notifyLoadFailed();

                    }
                }).build();
        getRadioDataSource().requestChannel(params);
    }

    /**
     * Only PersonalRadioStrategy gets lyrics. Lyrics found in the cache are reported at once,
     * otherwise song detail is requested. Under other strategies nothing happens.
     */
    @Override
    public void addToLrcQueue(MusicSongModel song) {
        RadioStrategy strategy = RadioManager.getInstance().getStrategy();
        if (strategy instanceof PersonalRadioStrategy) {
            if (!LrcManager.getInstance().loadLrcFromCache(song)) {
                ((PersonalRadioStrategy) strategy).requestSongDetail(this, song);
            } else {
                onLrcLoaded();
            }
        }
    }

    @Override
    public void onAlbumUpdated(MusicAlbumModel album, boolean refresh) {
        notifyPlayListChanged();
        int index = 0;
        if (!refresh && subAlbums.size() > 0 && album != null && album.mID.equals(subAlbums.get(0).mCategoryId)) {
            ArrayList<MusicAlbumModel> albums = new ArrayList<MusicAlbumModel>();
            albums.addAll(subAlbums);
            subAlbums.clear();
            onAlbumsLoaded(album.mID, -1, albums);
        } else {

            TouchMessageDispatcher.removeMessages(CommonParams.MSG_MUSIC_SHOW_LOADING);
            TouchMessageDispatcher.dispatchWithCode(CommonParams.MSG_MUSIC_SHOW_LOADING, 2);
            // Continues paging for the same category. Example: 20 cached sub-albums and refresh
            // true give index 20. A different category starts at 0.
            if (subAlbums.size() > 0 && album != null && album.mID.equals(subAlbums.get(0).mCategoryId)) {
                index = subAlbums.size();
            }
            RadioManager.getInstance().getStrategy().onAlbumChanged(this, index, album);
        }
    }

    @Override
    public void setTtsCallback(String playListId, int listType, GalderaCdMusicManager.MusicTool.OnTtsRetListener listener) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        // The base stores the listener, which subscribeCallback later reads as ttsRetListener.
        super.setTtsCallback(playListId, listType, listener);

        AlbumSubscriptionManager.getInstance().loadAlbums(playListId, listType, subscribeCallback);

    }

    /**
     * A result of -1 means the request failed. A result of 1 means subscribed, and the album is
     * added. Any other value means unsubscribed, and the album is removed. The album comes from
     * the selected list id, or from the current album when that lookup fails.
     */
    private AlbumSubscriptionManager.AlbumLoadListener subscribeCallback = new AlbumSubscriptionManager.AlbumLoadListener() {

        @Override
        public void onLoaded(int result) {
            notifyLoadFailed();
            if (result == -1) {
                if (ttsRetListener != null) {
                    ttsRetListener.onExceptionBackTTS("网络请求失败，请稍后再试");
                } else {
                    ToastUtil2.showToastRes(R.string.music_subscribe_fail);
                }
            } else {
                MusicAlbumModel model = findAlbumById(getSelectedListId());
                if (model == null) {
                    model = getCurrentAlbum();

                }
                if (model != null) {
                    // Normalizes the stored value to 1 or 0. Example: a result of 2 is stored as 0
                    // and the album is removed.
                    model.mSubscribe = result;
                    if (result == 1) {
                        model.mSubscribe = 1;
                        addAlbum(model);
                        if (ttsRetListener != null) {
                            ttsRetListener.onSuccessBackTTS("已为您添加到我的订阅");
                        }
                        ToastUtil2.showToastRes(R.string.music_subscribe_success);

                    } else {
                        model.mSubscribe = 0;
                        removeAlbum(model.mID);
                        if (ttsRetListener != null) {
                            ttsRetListener.onSuccessBackTTS("已为您取消订阅");
                        }
                        ToastUtil2.showToastRes(R.string.music_subscribe_cancel_success);
                    }
                }
                if (uiCallback != null) {
                    uiCallback.refreshSubscribeState();
                }
                if (playerCallback != null) {

                    playerCallback.updateStatus("1001", 0);

                    notifyPlayerUpdate(getAlbumType(), false);
                }
            }
            isRequesting = false;
        }
    };



    @Override
    public void uninit() {
        this.setSelectedListId(null);
        primaryAlbums.clear();
        this.resetSongCache();
        super.uninit();
    }

    @Override
    public boolean canPlay(String listId) {
        if(TextUtils.isEmpty(listId)){
            return false;
        }
        if (!RadioManager.isOnlineMusic(this, listId)) {
            return true;
        }
        if (this.loadMode == 3) {
            return true;
        }
        return false;

    }

    public void showSearchPage(final GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
        // Only runs the network check. The continue action does nothing and no cancel action is
        // passed.
        new NetworkGuard(mContext).checkNetwork(DialogManager.getInstance().getDelegate(), new NetworkGuard.ClickAction() {
            @Override
            public void onClick() {
            }
        }, null);

    }

    /**
     * A null id falls back to the guide's selected channel. Nothing is shown when no channel is
     * selected. A music type above 100 opens one fragment, 1 to 100 another, and 0 or below opens
     * none.
     */
    public void showAlbumDetail(String id, String name) {
        if (null == id) {
            RadioChannel info = RadioGuideManager.getInstance().getSelectedAlbum();
            if (null == info) {
                return;
            }
            id = info.getId();
            name = info.getName();
        }
        Bundle bundle = new Bundle();
        bundle.putString("album_id", id);
        bundle.putString("album_name", name);
        if (getMusicType() > 100) {
            PresentationManager.getInstance().showFragment(595, bundle);
        } else if (getMusicType() > 0) {
            PresentationManager.getInstance().showFragment(737, bundle);
        }
    }

    public void onListIdChanged(String listId) {

    }


    @Override
    public void changeAlbumType(int orderType) {

    }

    @Override
    public boolean isAlbumValid(int orderType) {
        // Every order type is treated as valid.
        return true;
    }

    @Override
    public Bitmap loadCover(MusicSongModel song) {
        // Supplies no cover bitmap for any song.
        return null;
    }

    public void onSongSelected(String songName, MusicSongModel song) {

    }

    @Override
    public void onSongLoaded(String songName, MusicSongModel song) {

    }


    @Override
    public void syncMusic(boolean isReconnect) {
    }

    @Override
    @Deprecated
    public void onInit() {
    }



    /**
     * Selects the first song whose id matches. A null list, an empty id or no match leaves the
     * index unchanged.
     */
    private void selectSongById(List<MusicSongModel> songs, String richSongId) {
        if (null == songs || TextUtils.isEmpty(richSongId)) {
            return;
        }
        for (int index = 0; index < songs.size(); index++) {
            if (richSongId.equals(songs.get(index).id)) {
                setSelectedIndex(index);
                break;
            }
        }
    }
    /**
     * Keeps the three local lists across the clear, so searches and list switches drop only radio
     * data.
     */
    public void resetSongCache() {
        List<MusicSongModel> localList = songListCache.get("com.baidu.music.local");
        List<MusicSongModel> recentlyList = songListCache.get("com.baidu.music.local.latestplay");
        List<MusicSongModel> likeList = songListCache.get("com.baidu.music.local.like");
        songListCache.clear();
        songListCache.put("com.baidu.music.local", localList);
        songListCache.put("com.baidu.music.local.latestplay", recentlyList);
        songListCache.put("com.baidu.music.local.like", likeList);
    }

    public void onSongsUpdated(List<MusicSongModel> songs, String listId, int loadMode, int fromIndex, int toIndex) {

    }

    @Override
    public void onSongsLoaded(String playListId, List<MusicSongModel> songList, int loadMode, String richSongId) {
        LogUtil2.debug("GaldeRaMusic", "radio onGetSongList listsize:" + (songList == null ? -1 : songList.size()) + " listID:" + playListId);

        if (songList == null) {
            LogUtil2.debug("GaldeRaMusic", "ZZYAlwaysBuffering onMusicListResponse RadioDataHelper");
            MusicPlayController.getInstance().resetPlayStatus(true);
        }
        if ("TEMPLIST_ID".equals(playListId)) { //搜索列表
            LogUtil2.debug("GaldeRaMusic", "onMusicListResponse MUSIC_SEARCH_TEMPLIST_ID");
            LogUtil2.debug("GaldeRaMusic", "ZZYMusicRefactor Radio handlerSearchMusicResultInThread");
            return;
        } else if (pendingCallbacks.containsKey(playListId)) {
            SongCallback callback = pendingCallbacks.remove(playListId);
            if (null != songList && !songList.isEmpty()) {

                if (null != callback) {
                    callback.onSongLoaded(songList.get(0));
                }
            } else {

                if (null != callback) {
                    callback.onSongLoaded(null);
                }
            }
            return;
        } else if(playListId != null && playListId.equals(this.getSelectedListId())){
            // Clears the override so the index chosen below decides the selected song.
            currentSong2 = null;
            this.setSelectedListId(playListId);
            // A null richSongId leaves the current index in place.
            selectSongById(songList, richSongId);
            this.loadMode = loadMode;
            if (null != songList && !songList.isEmpty()) {
                // With no list cached yet, all other radio lists are dropped first. The songs go
                // straight to the UI while a playlist plays and no album request is pending.
                // Otherwise they are cached, and the data callback is notified when no album
                // request is pending.
                if (!hasSongList(playListId)) {
                    resetSongCache();
                    if (null != uiCallback && MusicPlayController.getInstance().isPlayListPlaying() && !isAlbumRequesting()) {
                        LogUtil2.debug("GaldeRaMusic", "onMusicListResponse notifyLoadMoreSong");
                        onSongListLoaded(new Pair<String, List<MusicSongModel>>(playListId, songList));
                    } else {
                        putSongList(playListId, songList);
                        if (!isAlbumRequesting()) {
                            if (musicDataCallback != null) {
                                LogUtil2.debug("GaldeRaMusic", "mAutoMusicInterface responseList");

                                musicDataCallback.onMusicLoaded(0, playListId, true);

                            } else {
                                LogUtil2.debug("GaldeRaMusic", "onMusicListResponse startplay");
                            }
                        }
                    }
                } else {
                    // A list that is already cached is treated as a further page: unwanted songs
                    // are filtered out, songs repeated from the cached tail are dropped, and the
                    // rest is stored or handed to the UI.
                    List<MusicSongModel> list = getSongList(playListId);
                    if (isAudioListId(playListId)) {
                        // 电台的频道列表里删除级别为999的电台
                        int lenght = songList.size();
                        for (int i = 0; i < lenght; i++) {
                            // Example: formats [1, 999, 999, 2] remove index 1 twice and leave [1,
                            // 2].
                            if (songList.get(i).format == 999) {
                                songList.remove(i);
                                // 由于删除了此首歌，整体列表长度减一
                                lenght--;
                                // 因为列表长度减一，将 i 变量自身 减一
                                i--;
                            }
                        }
                    }
                    removeDuplicateSongs(list, songList);
                    if(null == uiCallback){
                        putSongList(playListId, songList);
                        if (musicDataCallback != null) {
                            musicDataCallback.onMusicLoaded(0, playListId, true);
                        }
                    } else {
                        onSongListLoaded(new Pair<String, List<MusicSongModel>>(playListId, songList));
                    }
                }
                responseAlbumSuccess();
            } else {
                // Failure is reported only when no songs are cached for the selected list, so a
                // failed further page keeps the list already shown.
                List<MusicSongModel> songs = getSongList(this.getSelectedListId());
                if(songs == null|| songs.isEmpty()){
                    LogUtil2.debug("GaldeRaMusic", "GalderaPlatformManager.onGetSongList() - FAIL");
                    notifySongListChanged(this.getSelectedListId());
                    responseAlbumFail();
                }

                if (null != uiCallback) {
                    // Resets the UI load state on the executor thread.
                    ThreadManager.getInstance().getExecutor().execute(this::retryLoadOnBackground);
                }
                if (null == uiCallback && musicDataCallback != null) {
                    // Without a UI, the data callback is told to reload even after a failed load.
                    musicDataCallback.onMusicLoaded(0, getSelectedListId(), true);
                }
            }
        }else{



            if (null != uiCallback) {
                // Both retry helpers have the same body, and each runs on the executor here.
                ThreadManager.getInstance().getExecutor().execute(this::retryLoadOnMainThread);
            }
            responseAlbumFail();
            LogUtil2.debug("GaldeRaMusic", "onMusicListResponse fail null");
        }


    }

    private void retryLoadOnMainThread() {
        uiCallback.updateLoadState(0, -1);
    }

    private void retryLoadOnBackground() {
        uiCallback.updateLoadState(0, -1);
    }

    @Override
    public void onEmpty(String result) {
        if (null == result) {
            onLrcError();
        } else {
            onLrcLoaded();
        }
    }

    /**
     * Looked up on every call, so it follows the strategy RadioManager currently holds.
     */
    public RadioRequestBase getRadioDataSource() {
        return RadioManager.getInstance().getStrategy().getHistoryHandler();
    }

    public String getQuery() {
        return mQuery;
    }

    public void setQuery(String query) {
        mQuery = query;
    }


    @Override
    public void onAlbumsLoaded(String categoryId, int fromIndex, List<MusicAlbumModel> albums) {
        // Keeps subAlbums to a single category by clearing it when its first album belongs to
        // another category.
        if (null != subAlbums && subAlbums.size() > 0) {
            MusicAlbumModel firstModel = subAlbums.get(0);
            if (firstModel.mCategoryId != null && !firstModel.mCategoryId.equals(categoryId)) {
                subAlbums.clear();
            }
        }
        if (null != albums) {
            appendAlbums(3, albums);
        }


        if (playerCallback != null) {

            playerCallback.stopLoading();
            // fromIndex -1 keeps the previous canLoadMore. 3 disables further paging. Any other
            // value enables it.
            if (fromIndex != -1) {
                if (fromIndex == 3) {
                    canLoadMore = false;
                } else {
                    canLoadMore = true;
                }
            }
            notifyPlayerUpdate(3, canLoadMore);


        }
    }

    @Override
    public void onPlayFailed(String songName, int errCode) {
        // An error code of -1 is ignored. Any other code stops the player's loading state and
        // updates its status.
        if(errCode == -1){
            return;
        }
         if (playerCallback != null) {
             playerCallback.stopLoading();
             playerCallback.updateStatus("1001", 0);
         }
    }
}
