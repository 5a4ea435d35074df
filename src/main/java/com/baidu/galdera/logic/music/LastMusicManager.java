/*
 * Keeps the record of the last played song, plus the last search criteria and search results, so
 * playback can be restored later. The song record is held in memory in lastMusicMode and also
 * stored through MusicDao. getLastMusicMode loads it from the database only once and falls back to
 * a default channel entry when no usable record exists. The search criteria and the song list are
 * stored as Gson JSON strings in MusicPreferenceStore and read back from there.
 */
package com.baidu.galdera.logic.music;

import android.text.TextUtils;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.database.MusicDao;
import com.baidu.carlife.model.LastMusicMode;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 最后播放歌曲管理类
 */
public class LastMusicManager {
    /**
     * In-memory copy of the last played record; it stays null until getLastMusicMode or
     * saveLastMusic fills it, and after that getLastMusicMode returns it without querying the
     * database again.
     */
    private LastMusicMode lastMusicMode = null;
    private MusicDao databaseManager;
    private MusicPreferenceStore preferences;
    /**
     * Display name of the default channel, used as both the album and song name of the fallback
     * record.
     */
    private String channelName;

    /**
     * The holder class is loaded on the first getInstance call, so the channel name string is only
     * read from GaldeRaContext resources at that point.
     */
    private static class InstanceHolder {
        private static LastMusicManager instance = new LastMusicManager();
    }

    public LastMusicManager() {
        databaseManager = MusicDao.getInstance();
        preferences = MusicPreferenceStore.getInstance();
        channelName = GaldeRaContext.getInstance().getResources().getString(R.string.music_channel_name);
    }

    public static LastMusicManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The stored value -1 is mapped to 0, so callers always get a usable index. For example, -1
     * gives 0 and 2 stays 2.
     */
    public int getLastIndex() {
        int localIndex = preferences.getLastMusicType();
        if (localIndex == -1) {
            localIndex = 0;
        }
        return localIndex;
    }

    /**
     * Starts from the criteria that MusicSearchManager builds now, puts the key and selected id
     * into the reserved fields, and stores the trimmed JSON.
     */
    public void saveSearch(String searchKey, String selectedId) {
        MusicSearchManager.SearchCriteria searchModel = MusicSearchManager.getInstance().buildSearchCriteria();
        searchModel.reservedA = searchKey;
        searchModel.reservedB = selectedId;

        String str = new Gson().toJson(searchModel);
        preferences.setLastSearch(str.trim());

    }

    /**
     * The key argument is not used: each call replaces the single stored list with the JSON of
     * songList.
     */
    public void saveSongList(String key, List<MusicSongModel> songList) {
        preferences.setLastSearchResult(new Gson().toJson(songList));
    }

    public List<MusicSongModel> getSongList() {
        String songListStr = preferences.getLastSearchResult();
        if (!TextUtils.isEmpty(songListStr)) {
            // Gson turns the stored JSON back into a list through the TypeToken. An empty or
            // missing string gives a new empty list instead of null.
            return (ArrayList<MusicSongModel>) new Gson().fromJson(songListStr, new TypeToken<List<MusicSongModel>>() {
            }.getType());
        } else {
            return new ArrayList<MusicSongModel>();
        }
    }

    public void clearSongList() {
        preferences.clearLastSearch();
    }

    /**
     * Returns null when nothing is stored; otherwise it deserializes whatever the preference
     * store's getSearchKey returns.
     */
    public MusicSearchManager.SearchCriteria getSearch() {
        String lastSearch = preferences.getSearchKey();
        if (TextUtils.isEmpty(lastSearch)) {
            return null;
        }
        return new Gson().fromJson(lastSearch, MusicSearchManager.SearchCriteria.class);
    }

    /**
     * 获取最后播放歌曲UI信息
     *
     * @return LastMusicMode最后播放歌曲UI 信息
     */
    public LastMusicMode getLastMusicMode() {
        // Once lastMusicMode is set, later calls return the same object, including changes made by
        // resetLastMusicMode or saveLastMusic.
        if (lastMusicMode != null) {
            return lastMusicMode;
        }

        lastMusicMode = MusicDao.getInstance().getLastMusic();

        // A missing record, a record with no song name, or album id "3" or "4" is replaced by a
        // fresh default with type 0, album id "3" and the channel name. Only the cached field
        // changes; nothing is written back to the database.
        if (lastMusicMode == null || lastMusicMode.mSongName == null
                || "4".equals(lastMusicMode.mAlbumId)
                || "3".equals(lastMusicMode.mAlbumId)) {
            lastMusicMode = new LastMusicMode();
            lastMusicMode.mMusicType = 0;
            lastMusicMode.mAlbumId = "3";
            lastMusicMode.mAlbumName = channelName;
            lastMusicMode.mSongName = channelName;
        }

        return lastMusicMode;
    }

    /**
     * 重置为默认频道
     */
    public void resetLastMusicMode() {
        // An existing record with a song name is reused, so fields this method does not set, such
        // as album name and cover, keep their old values. The reset is not saved to the database.
        if (lastMusicMode == null || lastMusicMode.mSongName == null) {
            lastMusicMode = new LastMusicMode();
        }
        lastMusicMode.mMusicType = 0;
        lastMusicMode.mAlbumId = "3";
        lastMusicMode.mSongName = channelName;
        lastMusicMode.mArtistName = "";

    }

    /**
     * 通过musicType和albumId找到对应的lastMusicMode
     */
    public LastMusicMode findLastMusicMode(int musicType, String albumId, String mediaId) {
        // Type 101 is looked up as 0, the same mapping saveLastMusic applies before storing, so
        // lookups match the stored records.
        if (musicType == 101) {
            musicType = 0;
        }
        return MusicDao.getInstance().getLastMusicModel(musicType, albumId, mediaId);
    }

    /**
     * 存储当前播放歌曲信息
     */
    public void saveLastMusic(MusicAlbumModel albumModel, MusicSongModel songModel) {
        // Both models must be non-null. The cached record is overwritten field by field and then
        // inserted, so getLastMusicMode returns this song right away.
        if (lastMusicMode == null) {
            lastMusicMode = new LastMusicMode();
        }
        lastMusicMode.mMusicType = songModel.musicType;
        if (lastMusicMode.mMusicType == 101) {
            lastMusicMode.mMusicType = 0;
        }
        lastMusicMode.mAlbumId = albumModel.mID;
        lastMusicMode.mAlbumName = albumModel.mAlbumName;
        lastMusicMode.mAlbumCover = albumModel.mCoverUrl;
        lastMusicMode.mCategoryName = albumModel.mCategoryName;
        // When the album has no category id, its own id is used. For example, an album with mID
        // "12" and an empty mCategoryId is stored with category id "12".
        if (TextUtils.isEmpty(albumModel.mCategoryId)) {
            lastMusicMode.mCategoryId = albumModel.mID;
        } else {
            lastMusicMode.mCategoryId = albumModel.mCategoryId;
        }
        lastMusicMode.mSongId = songModel.id;
        lastMusicMode.mSongName = songModel.name;
        lastMusicMode.mArtistName = songModel.albumArtistName;
        lastMusicMode.mLastSongTime = songModel.curTime;
        lastMusicMode.mSongcover = songModel.coverUrl;
        lastMusicMode.mDuration = songModel.duration;
        databaseManager.insertLastMusic(lastMusicMode);
    }

}
