/*
 * Singleton radio strategy for online channels. requestRadio and resetPlayback both send through
 * the ChannelRadioRequest handler that getPrimaryHandler returns. A selected song is fetched
 * through ChannelSongRequest, and requestRecommend uses a LyricRequest whose results reach a
 * PlayerCallbackWrapper. Because one instance serves the whole process, every caller shares the
 * firstRequest flag.
 */
package com.baidu.carlife.logic.media;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.MusicPlaylist;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.ChannelRadioRequest;
import com.baidu.carlife.radio.request.ChannelSongRequest;
import com.baidu.carlife.radio.request.LyricRequest;
import com.baidu.carlife.radio.request.PlayerCallbackWrapper;
import com.baidu.carlife.radio.request.RadioSongPresenter;
import com.baidu.carlife.radio.request.RequestParams;
import com.baidu.carlife.radio.request.SingleSongCallback;
import com.baidu.carlife.radio.request.SongListCallback2;
import com.baidu.carlife.radio.request.SongListRequest;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.util.ToastUtil;

import java.util.List;

public class OnlineRadioStrategy extends RadioStrategy {
    /**
     * Cleared by the first requestRadio call and never set again here.
     */
    private boolean firstRequest = true;
    
    private RadioSongPresenter channelHandler = new ChannelRadioRequest();
    private RadioSongPresenter songHandler = new ChannelSongRequest();
    private RadioSongPresenter fallbackHandler = new SongListRequest();
    private LyricRequest recommendHandler = new LyricRequest();

    private static final String CHANNEL_ID_0 = "0";
    private static final String CHANNEL_ID_1 = "1";
    private static final String CHANNEL_ID_2 = "2";
    private static final String CHANNEL_ID_3 = "3";

    public static OnlineRadioStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    private OnlineRadioStrategy () {}

    @Override
    public RadioSongPresenter getPrimaryHandler() {
        return channelHandler;
    }

    @Override
    public RadioSongPresenter getFallbackHandler() {
        return fallbackHandler;
    }

    /**
     * Overrides the base paging: the channel is sent as the URL with no page index and no album
     * publisher lookup.
     */
    @Override
    public void requestRadio(MusicPlaylist playlist, String channel) {
        String sid = "";
        if (firstRequest) {
            sid = "";
            firstRequest = false;
        }
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setSid(sid)
                .setUrl(channel)
                .setPlaylist(playlist)
                .build();
        channelHandler.handleResult(params);
    }

    /**
     * Requires a non-null song; only its id is sent, with a SingleSongCallback that updates the
     * given playlist.
     */
    @Override
    public void onSongSelected(MusicPlaylist playlist, String channel, MusicSongModel song) {
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setUrl(channel)
                .setTag(song.getSongId())
                .setPlaylist(playlist)
                .setListener(SingleSongCallback.create(playlist))
                .build();
        songHandler.handleResult(params);
    }
    
    /**
     * Not part of RadioStrategy, so callers need this concrete type; song must be non-null, and
     * its year and name become the tag and title.
     */
    public void requestRecommend(MusicPlaylist playlist, MusicSongModel song) {
    	RequestParams params = RequestParams.RequestParamsBuilder.create()
    			.setTag(song.year)
    			.setTitle(song.songName)
                .setPlaylist(playlist)
    			.setListener(PlayerCallbackWrapper.create(playlist))
    			.build();
    	recommendHandler.handleResult(params);
    }

    @Override
    public MusicSongModel pickSong(boolean forward, MusicPlaylist playlist) {
        List<MusicSongModel> list = playlist.getSongs();
        if (list == null || list.isEmpty()) return null;
        int index = playlist.getCurrentIndex();
        if (forward) {
            index++;
            // At the end of the list the playlist range is reset and null returned; the current
            // index is not advanced.
            if (index >= list.size()) {
                playlist.resetRange(0, playlist.getSongCount());
                return null;
            }
        } else {
            index--;
            // Going back from index 0 shows the first-radio hint and returns null.
            if (index < 0) {
                ToastUtil.showToast(AppContext.getInstance().getString(R.string.module_music_first_radio_hint), 1);
                return null;
            }
        }
        playlist.setCurrentIndex(index);
        return list.get(index);
    }

    @Override
    public void resetPlayback(MusicPlaylist playlist) {
        RequestParams params = RequestParams.RequestParamsBuilder.create()
                .setUrl(String.valueOf(3))
                .setSid(CHANNEL_ID_3)
                .setListener(SongListCallback2.create(playlist))
                .build();
        channelHandler.handleResult(params);
    }

    /**
     * The holder class defers creating the singleton until getInstance is first called.
     */
    private static final class InstanceHolder {
        private static final OnlineRadioStrategy INSTANCE = new OnlineRadioStrategy();
    }
}
