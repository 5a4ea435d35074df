/*
 * Gives callers one shared MusicTool through getInstance, with a fallback. A default tool and an
 * overriding tool are held separately, and getMusicTool picks between them on each call. The
 * nested interfaces set out the playback and search calls a tool must support, plus listeners for
 * search results and spoken replies.
 */
package com.baidu.che.codriver.sdk.manager;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.che.codriver.music.CarlifeMusicModel;

import java.util.List;

public class GalderaCdMusicManager {

    /**
     * Fallback, returned only while mMusicTool is null.
     */
    private MusicTool mDefaultMusicTool;
    /**
     * Overriding tool; setting it back to null brings the default into use again.
     */
    private MusicTool mMusicTool;

    public static GalderaCdMusicManager getInstance() {
        return InstanceHolder.instance;
    }

    public void setDefaultMusicTool(MusicTool dmusicTool) {
        mDefaultMusicTool = dmusicTool;
    }

    public void setMusicTool(MusicTool musicTool) {
        mMusicTool = musicTool;
    }

    /**
     * Decided at each call, not cached: with default D set and mMusicTool null it returns D; after
     * setMusicTool(M) it returns M. If neither is set, it returns null.
     */
    public MusicTool getMusicTool() {
        if (null == mMusicTool) {
            return mDefaultMusicTool;
        } else {
            return mMusicTool;
        }
    }

    private static class InstanceHolder {
        private static GalderaCdMusicManager instance = new GalderaCdMusicManager();
    }

    public interface MusicTool {

        void play();

        void appendList(List<MusicSongModel> list);

        void playList(List<MusicSongModel> list, OnSearchResultListener onSearchResultListener);

        void searchAllMusic(OnSearchResultListener onSearchResultListener,boolean isVirQrCode);

        void playList(List<CarlifeMusicModel> list, int index);

        void searchMusic(String title, String album, String artist, List<String> tags, OnSearchResultListener onSearchResultListener);

        void switchAlbum(String albumName, OnSearchResultListener onSearchResultListener);

        void playMusic(MusicSongModel galderaMusicModel , boolean isCancelShownAfterPop);

        /**
         * Reports a search's result either as a toast text or as a list of models. onFail covers
         * no result, and onBeginPlay reports the song that starts playing.
         */
        interface OnSearchResultListener {

            void onSuccess(String toastMsg);

            void onSuccess(List<CarlifeMusicModel> musicList);

            void onFail();

            void onBeginPlay(MusicSongModel galderaMusicModel );

        }

        /**
         * Carries back the text to speak for success and for exception cases.
         */
        interface OnTtsRetListener {

            void onSuccessBackTTS(String toastMsg);

            void onExceptionBackTTS(String toastMsg);

        }
    }
}
