/*
 * Lets another package act as the music player. A "set" command installs a CustomMusicTool that
 * turns playback and search requests into "music.tool" commands sent through GalderaCustomManager,
 * and "reset" removes it. Search is a round trip: searchMusic stores its listener in the handler's
 * mSearchListener field and sends the query, then the package's later "search" command carries a
 * JSON play list that onReceiveCommand parses and hands to that listener. Every command replies
 * null.
 */
package com.baidu.che.codriver.sdk.handler;

import android.text.TextUtils;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.che.codriver.music.CarlifeMusicModel;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager;
import com.baidu.che.codriver.sdk.manager.GalderaCustomManager;
import com.baidu.che.codriver.util.GalderaINoProguard;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.List;

public class GalderaMusicCommandHandler implements GalderaCustomManager.CommandHandler {

    /**
     * Shared by all CustomMusicTool instances of this handler, since the inner class writes this
     * outer field. It stays set after a reply, so later search replies also go to it until
     * searchMusic replaces it.
     */
    private GalderaCdMusicManager.MusicTool.OnSearchResultListener mSearchListener;

    @Override
    public String onReceiveCommand(String strPackageName, String strCmdType, String strParam, String strData) {
        if ("set".equals(strParam)) {
            GalderaCdMusicManager.getInstance().setMusicTool(new CustomMusicTool(strPackageName));
            GalderaCustomManager.getInstance().addCustomCmdType(strPackageName, strCmdType);
        } else if ("reset".equals(strParam)) {
            GalderaCdMusicManager.getInstance().setMusicTool(null);
        } else if ("search".equals(strParam)) {
            // Replies that arrive before any searchMusic call, or that carry empty data, are
            // dropped without calling the listener.
            if (mSearchListener != null && !TextUtils.isEmpty(strData)) {
                try {
                    // The reply must match PlayList, for example {"list":[...],"position":0}. Only
                    // list is passed on, and malformed JSON calls onFail instead.
                    PlayList playList = new Gson().fromJson(strData, PlayList.class);
                    mSearchListener.onSuccess(playList.list);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    mSearchListener.onFail();
                }
            }
        }

        return null;
    }

    /**
     * Sends each request out with the fixed type "music.tool" plus an action name, and each
     * payload is built with Gson.
     */
    private class CustomMusicTool implements GalderaCdMusicManager.MusicTool {
        private String mPkgName;

        public CustomMusicTool(String pkgName) {
            this.mPkgName = pkgName;
        }

        public String getPkgName() {
            return mPkgName;
        }

        @Override
        public void searchAllMusic(GalderaCdMusicManager.MusicTool.OnSearchResultListener listener, boolean moShowResult) {

        }

        @Override
        public void playList(List<MusicSongModel> list, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {

        }

        @Override
        public void play() {

        }

        @Override
        public void switchAlbum(String s, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {

        }

        @Override
        public void appendList(List<MusicSongModel> list) {

        }

        @Override
        public void playMusic(MusicSongModel songModel, boolean isPlay) {
            String data = new Gson().toJson(songModel);
            GalderaCustomManager.getInstance().handleSendCmd("music.tool", "play.music", data);

        }

        @Override
        public void playList(List<CarlifeMusicModel> list, int mPositionInList) {
            PlayList playList = new PlayList(list, mPositionInList);
            String data = new Gson().toJson(playList);
            GalderaCustomManager.getInstance().handleSendCmd("music.tool", "play.list", data);
        }

        @Override
        public void searchMusic(String albumId, String chItemName, String type, List<String> chArtistNames, GalderaCdMusicManager.MusicTool.OnSearchResultListener listener) {
            CarlifeMusicModel model = new CarlifeMusicModel();
            model.albumArtistName = albumId;
            model.name = chItemName;
            mSearchListener = listener;
            String data = new Gson().toJson(model);
            // albumId travels in the albumArtistName field and chItemName in name.
            GalderaCustomManager.getInstance().handleSendCmd("music.tool", "search", data);
        }

    }

    /**
     * Gson maps the field names list and position to JSON keys. The same shape serves outgoing
     * play lists and incoming search replies.
     */
    static class PlayList implements GalderaINoProguard{
        List<CarlifeMusicModel> list;
        int position;

        public PlayList(List<CarlifeMusicModel> list, int position){
            this.list = list;
            this.position = position;
        }
    }
}
