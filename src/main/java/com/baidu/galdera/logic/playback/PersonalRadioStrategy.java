/*
 * Drives the personal recommendation radio through one shared instance. The first playlist request
 * is tagged as the first list and later ones as the next list, and refresh sends a refresh-tagged
 * list request. Song changes go through the recommendation detail request, while requestSongDetail
 * uses the lyric request keyed by music id and name. Stepping follows the album strategy's rules:
 * no wrap, a new list requested at the end and a toast at the start.
 */
package com.baidu.galdera.logic.playback;

import android.widget.Toast;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.ChannelSongRequest;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.LyricRequest;
import com.baidu.carlife.radio.request.PlayFirstSongCallback;
import com.baidu.carlife.radio.request.PlayFirstSongCallback2;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.RecommendMusicDetailRequest;
import com.baidu.carlife.radio.request.WeakMusicCallback;
import com.baidu.galdera.util.ToastUtil2;

import java.util.List;

public class PersonalRadioStrategy extends RadioStrategy {

    /**
     * Tag values put on list requests to tell first, next and refresh lists apart.
     */
    private static final String LIST_TYPE_FIRST = "0";
    private static final String LIST_TYPE_NEXT = "1";
    private static final String LIST_TYPE_RESERVED = "2";
    private static final String LIST_TYPE_REFRESH = "3";
    /**
     * Every caller of the singleton shares this flag, so only the first requestPlaylist in the
     * process sends the first-list tag; nothing in this class sets it back to true.
     */
    private boolean firstRequest = true;

    private RadioRequestBase listHandler;
    private RadioRequestBase songHandler;
    private RadioRequestBase historyHandler;
    private LyricRequest personalHandler;

    private PersonalRadioStrategy() {
        listHandler = new ChannelSongRequest();
        songHandler = new RecommendMusicDetailRequest();
        historyHandler = new HistoryRequestHandler();
        personalHandler = new LyricRequest();
    }

    public static PersonalRadioStrategy getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static final class InstanceHolder {
        private static final PersonalRadioStrategy INSTANCE = new PersonalRadioStrategy();
    }

    @Override
    public RadioRequestBase getListHandler() {
        return listHandler;
    }

    @Override
    public RadioRequestBase getHistoryHandler() {
        return historyHandler;
    }

    /**
     * Replaces the base page-based request, so no page number is computed; currentView is sent as
     * the channel id together with the list type tag.
     */
    @Override
    public void requestPlaylist(RadioMusicHelper playList, String currentView) {
        String listType = LIST_TYPE_NEXT;
        if (firstRequest) {
            listType = LIST_TYPE_FIRST;
            firstRequest = false;
        }
        listHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withTag(listType)
                .withChannelId(currentView)
                .withLyricCallback(playList)
                .build());
    }

    /**
     * currentView fills both the channel id and the album id of the request, and the song's id is
     * sent as the song id.
     */
    @Override
    public void requestSongChange(RadioMusicHelper playList, String currentView, MusicSongModel song) {
        songHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withChannelId(currentView)
                .withId(song.getId()) // songId
                .withAlbumId(currentView)
                .withLyricCallback(playList)
                .withSongCallback(PlayFirstSongCallback2.create(playList))
                .build());
    }

    /**
     * Looks a song up by musicId and name through the lyric request; the playlist receives the
     * result both as lyric callback and wrapped in WeakMusicCallback.
     */
    public void requestSongDetail(RadioMusicHelper playList, MusicSongModel songDetail) {
        personalHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withId(songDetail.musicId)
                .withQuery(songDetail.name)
                .withLyricCallback(playList)
                .withSongCallback(WeakMusicCallback.create(playList))
                .build());
    }

    /**
     * Follows the same stepping rules as the sequential strategy; for example, previous at index 0
     * gives -1, shows the first-item toast and returns null, leaving the selection unchanged.
     */
    @Override
    public MusicSongModel switchSong(boolean next, RadioMusicHelper playList) {
        List<MusicSongModel> list = playList.getCurrentSongList();
        if (list == null || list.isEmpty()) {
            return null;
        }

        int index = playList.getSelectedIndex();
        if (next) {
            index += 1;
            if (index >= list.size()) {
                playList.requestSongList(0, playList.getSelectedListId());
                return null;
            }
        } else {
            index -= 1;
            if (index < 0) {
                ToastUtil2.showToast(GaldeRaContext.getInstance().getString(R.string.module_music_first_radio_hint), Toast.LENGTH_LONG);
                return null;
            }
        }
        playList.setSelectedIndex(index);
        return list.get(index);
    }

    /**
     * Unlike the base refresh, the playlist does not reload itself; a refresh-tagged list request
     * is sent and its song result goes to a PlayFirstSongCallback built on the playlist.
     */
    @Override
    public void refresh(RadioMusicHelper playList) {
        listHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withChannelId(String.valueOf(3))
                .withTag(LIST_TYPE_REFRESH)
                .withSongCallback(PlayFirstSongCallback.create(playList))
                .build());
    }
}
