/*
 * Base class for the radio play strategies. Static factories return the concrete strategy for each
 * mode, and subclasses supply the list and history requests and the rule for stepping through
 * songs. The song-change and album-change hooks do nothing unless overridden. The default playlist
 * request pages through a view's list using the page stored on the last loaded song.
 */
package com.baidu.galdera.logic.playback;
import com.baidu.carlife.logic.playback.SongListSwitcher;
import com.baidu.carlife.logic.playback.RadioSwitcher;
import com.baidu.carlife.logic.playback.AlbumRecorder;

import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestCallback;
import com.baidu.carlife.radio.request.RadioRequestParams;

import java.util.List;

public abstract class RadioStrategy {

    /**
     * getPersonalStrategy returns the shared instance, while the circular, sequential and album
     * factories build a new object on each call.
     */
    public static RadioStrategy getMusicStrategy() {
        return RadioSwitcher.create();
    }

    public static RadioStrategy getPersonalStrategy() {
        return PersonalRadioStrategy.getInstance();
    }

    public static RadioStrategy getCircularStrategy() {
        return CircularRadioStrategy.create();
    }

    public static RadioStrategy getSequentialStrategy() {
        return SequentialRadioStrategy.create();
    }

    public static RadioStrategy getAlbumStrategy() {
        return AlbumRadioStrategy.create();
    }

    public static RadioStrategy getTempListStrategy() {
        return SongListSwitcher.create();
    }

    public static RadioStrategy getSoundProgramStrategy() {
        return AlbumRecorder.create2();
    }

    public abstract RadioRequestBase getListHandler();

    public abstract RadioRequestBase getHistoryHandler();

    public abstract MusicSongModel switchSong(boolean next, RadioMusicHelper playList);

    public void requestSongChange(RadioMusicHelper playList, String currentView, MusicSongModel song) {

    }

    public void onAlbumChanged(RadioRequestCallback callback, int mSelectedIndex, MusicAlbumModel albumModel) {

    }

    /**
     * Asks for the page after the last loaded song's page; for example, a last song on page 2
     * gives page 3, and an empty or missing list starts at page 1. The current album's category is
     * used as the channel id, falling back to currentView when there is no album or no category.
     */
    public void requestPlaylist(RadioMusicHelper playList, String currentView) {
        List<MusicSongModel> songs = playList.getSongList(currentView);
        int page = 1;
        if (songs != null && songs.size() > 0) {
            page = songs.get(songs.size() - 1).page + 1;
        }
        MusicAlbumModel album = MusicPlayController.getInstance().getCurAlbum();
        String categoryId = null;
        if (album != null) {
            categoryId = album.mCategoryId;
        }
        if (categoryId == null) {
            categoryId = currentView;
        }

        getListHandler().requestChannel(RadioRequestParams.Builder.builder()
                .withAlbumId(currentView)
                .withChannelId(categoryId)
                .withLyricCallback(playList)
                .withPage(page)
                .build());
    }

    /**
     * By default the playlist reloads its own data.
     */
    public void refresh(RadioMusicHelper playList) {
        playList.requestData();
    }
}
