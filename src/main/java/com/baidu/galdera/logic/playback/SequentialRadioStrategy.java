/*
 * Steps through an album's episodes in order without wrapping. After the last loaded song it asks
 * the playlist for its list again from position 0 and returns null, and before the first song it
 * shows a hint toast and returns null. Picking a song fetches its details through the song detail
 * request, and playlist paging uses the base implementation with the episode list request.
 */
package com.baidu.galdera.logic.playback;

import android.widget.Toast;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.PlayFirstSongCallback2;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.AlbumEpisodeRequest;
import com.baidu.carlife.radio.request.SongDetailRequest;
import com.baidu.galdera.util.ToastUtil2;

import java.util.List;

public class SequentialRadioStrategy extends RadioStrategy {

    private RadioRequestBase listHandler;
    private RadioRequestBase songHandler;
    private RadioRequestBase historyHandler;

    public static SequentialRadioStrategy create() {
        return new SequentialRadioStrategy();
    }

    private SequentialRadioStrategy() {
        listHandler = new AlbumEpisodeRequest();
        songHandler = new SongDetailRequest();
        historyHandler = new HistoryRequestHandler();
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
     * For a step that stays in range, the selection is updated before the song is returned; for
     * example, next from index 2 of 5 selects and returns item 3.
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
     * Unlike the album strategy, only the channel id and the song id are sent, without album id or
     * episode.
     */
    @Override
    public void requestSongChange(RadioMusicHelper playList, String albumId, MusicSongModel song) {
        songHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withChannelId(albumId)
                .withId(song.getId())
                .withLyricCallback(playList)
                .withSongCallback(PlayFirstSongCallback2.create(playList))
                .build());
    }
}
