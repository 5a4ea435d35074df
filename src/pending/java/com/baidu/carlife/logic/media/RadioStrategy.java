/*
 * Base class of the radio playback strategies. Static factories map the int channel ids that
 * RadioStrategyManager switches on to concrete strategies. createOnline returns the shared
 * OnlineRadioStrategy, while the typed, previous, simple and default factories return new objects.
 * requestRadio builds a paged request for a channel and hands it to the subclass's primary
 * handler; each subclass must supply pickSong and the two handler getters.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.logic.music.MusicPlayerManager;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.AlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.RadioCallback;
import com.baidu.carlife.radio.request.RadioSongPresenter;
import com.baidu.carlife.radio.request.RequestParams;

import java.util.List;

public abstract class RadioStrategy {
    public static final int SIMPLE = 4;
    public static final int PREVIOUS = 9;
    public static final int DEFAULT = 1;
    public static final int SPECIAL = 1001;
    public static final int ONLINE = 3;
    public static final int TYPED = 10;

    public static RadioStrategy createTyped() {
        return TypedRadioStrategy.create();
    }

    public static RadioStrategy createOnline() {
        return OnlineRadioStrategy.getInstance();
    }

    public static RadioStrategy createPrevious() {
        return PreviousRadioStrategy.create();
    }

    public static RadioStrategy createSimple() {
        return SimpleRadioStrategy.create();
    }
    
    public static RadioStrategy createDefault() {
        return DefaultRadioStrategy.create();
    }

    public static RadioStrategy createSpecial() {
        return SubscribeSender.newInstance();
    }

    /**
     * Fetches the songs of a channel
     */
    public void requestRadio(MusicPlaylist playlist, String channel) {
        // The next page is one past the sourceType of the last loaded song: if that is 4, page 5
        // is requested; with no songs, page 1.
        List<MusicSongModel> songs = playlist.getSongsByChannel(channel);
        int rankId = 1;
        if (songs != null && songs.size() > 0) {
            rankId = 1 + songs.get(songs.size() - 1).sourceType;
        }

        AlbumModel album = MusicPlayerManager.getInstance().getCurrentAlbum();
        // The current album's publisher is preferred as the URL; without an album or a publisher
        // the channel itself is used.
        String publisher = album != null ? album.publisher : null;
        if (publisher == null) {
            publisher = channel;
        }

        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setPlate(channel)
                .setUrl(publisher)
                .setPlaylist(playlist)
                .setPageIndex(rankId)
                .build();
        getPrimaryHandler().handleResult(params);
    }

    /**
     * Select a song to play
     */
    public void onSongSelected(MusicPlaylist playlist, String channel, MusicSongModel model) {
    }

    /**
     * The default does nothing; only strategies that override it react to album results.
     */
    public void onRadioResult(RadioCallback listener, int pageIndex, AlbumModel album) {
    }

    /**
     * Remembers where playback was, then refreshes; OnlineRadioStrategy overrides this with a
     * network request instead.
     */
    public void resetPlayback(MusicPlaylist playlist) {
        playlist.setLastIndex(playlist.getCurrentIndex());
        playlist.refresh();
    }

    /**
     * Picks the next or the previous song of the playlist, or null if there is none
     */
    public abstract MusicSongModel pickSong(boolean forward, MusicPlaylist playlist);

    public abstract RadioSongPresenter getPrimaryHandler();

    public abstract RadioSongPresenter getFallbackHandler();
}
