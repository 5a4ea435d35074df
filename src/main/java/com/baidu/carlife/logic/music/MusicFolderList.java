/*
 * Groups songs by parent folder path and tracks which folders make up the current directory, for
 * subclasses to fill and query. songMap maps each folder path to its songs: addSong fills it,
 * getAllSongs and getSelectModels read all of it, and getCurrentSongs keeps only folders named in
 * the current directory string. That string can join several folder paths with SEPARATOR.
 * setCurrentDir keeps it in memory and writes it to preferences under mPrefKey, and getCurrentDir
 * reads the preference when the in-memory value is empty.
 */
package com.baidu.carlife.logic.music;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSelectModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.util.PreferenceUtil2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 文件夹列表
 */
public abstract class MusicFolderList {
    /**
     * Joins folder paths within the current directory string; "/a@#_/b" selects the folders /a and
     * /b.
     */
    public static final String SEPARATOR = "@#_";
    /**
     * Preference key under which the current directory is saved; it stays empty unless a subclass
     * assigns it.
     */
    protected String mPrefKey = "";
    /**
     * Maps a folder path to the songs in that folder. The synchronized wrapper guards single get,
     * put and clear calls.
     */
    public Map<String, List<MusicSongModel>> songMap = Collections.synchronizedMap(new HashMap<String, List<MusicSongModel>>());
    protected String currentDir = new String("");

    /**
     * Concatenates every folder's list into a new list in map iteration order, which a HashMap
     * does not define; the list is empty when there are no songs.
     */
    public List<MusicSongModel> getAllSongs() {
        List<MusicSongModel> allSongs = new ArrayList<MusicSongModel>();
        if (songMap.size() > 0) {
            for (Map.Entry<String, List<MusicSongModel>> entry : songMap.entrySet()) {
                allSongs.addAll(entry.getValue());
            }
        }
        return allSongs;
    }

    /**
     * Returns null, not an empty list, when the map is empty, and an empty list when songs exist
     * but no folder matches the current directory.
     */
    public List<MusicSongModel> getCurrentSongs() {
        if (songMap.size() > 0) {
            List<MusicSongModel> currentSongs = new ArrayList<MusicSongModel>();
            for (Map.Entry<String, List<MusicSongModel>> entry : songMap.entrySet()) {
                if (isInPathList(getCurrentDir(), entry.getKey())) {
                    currentSongs.addAll(entry.getValue());
                }
            }
            return currentSongs;
        } else {
            return null;
        }
    }

    /**
     * Matches whole entries only: contains is a quick filter, and the split stops "/music" from
     * matching a current directory of "/music2". For example, pathList "/a@#_/b" and key "/b"
     * split into ["/a","/b"] and give true. An empty argument or any exception gives false.
     */
    public boolean isInPathList(String pathList, String key) {
        boolean isIn = false;
        try {
            if (TextUtils.isEmpty(pathList) || TextUtils.isEmpty(key)) {
                return false;
            }
            if (!pathList.contains(key)) {
                return false;
            }

            String[] pathArray = pathList.split(SEPARATOR);
            if (pathArray.length > 0) {
                for (String path : pathArray) {
                    if (path.equals(key)) {
                        isIn = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isIn = false;
        }
        return isIn;
    }

    /**
     * Builds one model per folder holding its path and song count; if an exception occurs, the
     * list is returned as built so far.
     */
    public List<MusicSelectModel> getSelectModels() {
        List<MusicSelectModel> selectModels = new ArrayList<MusicSelectModel>();
        try {
            if (songMap.size() > 0) {
                for (Map.Entry<String, List<MusicSongModel>> entry : songMap.entrySet()) {
                    MusicSelectModel model = new MusicSelectModel();
                    model.setMusicFileDir(entry.getKey());
                    model.setMusicNum(entry.getValue().size());
                    selectModels.add(model);
                }
            }
        } catch (Exception e) {

        }
        return selectModels;
    }

    /**
     * Appends to the folder's list and creates the list for the folder's first song; duplicate
     * songs are not checked.
     */
    public void addSong(String parentPath, MusicSongModel song) {
        if (songMap.get(parentPath) != null) {
            List<MusicSongModel> songList = songMap.get(parentPath);
            songList.add(song);
        } else {
            List<MusicSongModel> songList = new ArrayList<MusicSongModel>();
            songList.add(song);
            songMap.put(parentPath, songList);
        }
    }

    public void clearSongs() {
        songMap.clear();
    }

    /**
     * Returns the list held in the map itself, so changes to it change the map, or null for an
     * unknown folder.
     */
    public List<MusicSongModel> getSongsByDir(String parentPath) {
        return songMap.get(parentPath);
    }

    /**
     * Each call both updates memory and writes the value to preferences under mPrefKey.
     */
    public void setCurrentDir(String str) {
        currentDir = str;
        PreferenceUtil2.getInstance().putString(mPrefKey, currentDir);
    }

    /**
     * Prefers the in-memory value, then the saved preference, and returns "" rather than null when
     * both are empty. A value read from preferences is not copied back into currentDir, so
     * preferences are read again on each call while memory is empty.
     */
    public String getCurrentDir() {
        String currentDirStr = "";
        if (!TextUtils.isEmpty(currentDir)) {
            currentDirStr = currentDir.toString();
            return currentDirStr;
        }

        currentDirStr = PreferenceUtil2.getInstance().getString(mPrefKey, "");
        if (!TextUtils.isEmpty(currentDirStr)) {
            return currentDirStr;
        }
        return "";
    }
}
