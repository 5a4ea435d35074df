package com.baidu.galdera.logic;

import com.baidu.carlife.logic.music.MusicFolderList;
import com.baidu.carlife.model.MusicSelectModel;
import com.baidu.carlife.model.MusicSongModel;

import java.util.List;

/**
 * The local music scan's state and its folder index: the folders the scan found (with their songs)
 * and the folders the user picked. A full scan also keeps the songs the scan otherwise filters out.
 */
public class LocalMusicScanner extends MusicFolderList {
    private static final LocalMusicScanner INSTANCE = new LocalMusicScanner();

    public volatile boolean isScanning;
    public boolean fullScanEnabled;
    private boolean filterUpdated;

    private LocalMusicScanner() {
        mPrefKey = "local_music_selected_dirs";
    }

    public static LocalMusicScanner getInstance() {
        return INSTANCE;
    }

    public boolean isIncludeFiltered() {
        return fullScanEnabled;
    }

    /** Marks the scan as running and forgets the folders of the previous scan. */
    public void startScan() {
        isScanning = true;
        clearSongs();
    }

    public void addFolderSong(String folder, MusicSongModel song) {
        addSong(folder, song);
    }

    public String getSelectedFolder() {
        return getCurrentDir();
    }

    public boolean matchFolder(String selectedFolders, String folder) {
        return isInPathList(selectedFolders, folder);
    }

    public List<MusicSelectModel> getMusicDirs() {
        return getSelectModels();
    }

    public void setFilterUpdated(boolean updated) {
        filterUpdated = updated;
    }
}
