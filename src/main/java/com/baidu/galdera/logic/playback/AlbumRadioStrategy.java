/*
 * Plays an album's episodes in order. An album change asks the album list request for the selected
 * album, stepping moves through the loaded song list, and picking a song fetches its details with
 * a PlayFirstSongCallback2 built on the playlist. Running past the last song asks the playlist for
 * a new list instead of wrapping, and stepping back before the first song shows a hint toast
 * instead. albumHandler and the constructor are protected, so subclasses can reuse them.
 */
package com.baidu.galdera.logic.playback;

import android.widget.Toast;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicAlbumModel;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.request.AlbumEpisodeRequest;
import com.baidu.carlife.radio.request.AlbumListRequest;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.PlayFirstSongCallback2;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestCallback;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.SongDetailRequest;
import com.baidu.galdera.util.ToastUtil2;

import java.util.List;

public class AlbumRadioStrategy extends RadioStrategy {

    protected RadioRequestBase albumHandler = new AlbumListRequest();
    private RadioRequestBase listHandler = new AlbumEpisodeRequest();
    private RadioRequestBase songHandler = new SongDetailRequest();
    private RadioRequestBase historyHandler = new HistoryRequestHandler();

    public static AlbumRadioStrategy create() {
        return new AlbumRadioStrategy();
    }

    protected AlbumRadioStrategy() {
    }

    /**
     * Does nothing when no album is selected; currentSize and the callback are forwarded unchanged
     * along with the album's id and name.
     */
    @Override
    public void onAlbumChanged(RadioRequestCallback callback, int currentSize, MusicAlbumModel selectedAlbumInfo) {
        if (selectedAlbumInfo != null) {
            albumHandler.requestChannel(RadioRequestParams.Builder.builder()
                    .withChannelId(selectedAlbumInfo.mID)
                    .withName(selectedAlbumInfo.mAlbumName)
                    .withCurrentSize(currentSize)
                    .withLyricCallback(callback)
                    .build());
        }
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
     * Returns the song to play, or null when nothing changes right away. For example, with 5 songs
     * at index 4, next gives 5, which triggers requestSongList(0, current list id) and returns
     * null without changing the selection.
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

        // synchronized 同步代码块，防止并发访问index与list
        synchronized (this) {
            // The list size is read again under the lock. An index past the end is clamped to the
            // last item, and a list that has become empty resets the selection to 0 and returns
            // null.
            int size = list.size();
            if (size > 0) {
                if (index >= size) {
                    index = size - 1; // 保护此时列表已改变，防止越界访问
                }
                playList.setSelectedIndex(index);
                return list.get(index);
            } else {
                playList.setSelectedIndex(0);
                return null;
            }
        }
    }

    /**
     * albumId becomes the channel id, and the song's own id, album id and episode go into the
     * request; the playlist receives lyric results directly and song results through
     * PlayFirstSongCallback2.
     */
    @Override
    public void requestSongChange(RadioMusicHelper playList, String albumId, MusicSongModel song) {
        songHandler.requestChannel(RadioRequestParams.Builder.builder()
                .withChannelId(albumId)
                .withId(song.getId())
                .withAlbumId(song.getAlbumId())
                .withEpisode(song.episode)
                .withLyricCallback(playList)
                .withSongCallback(PlayFirstSongCallback2.create(playList))
                .build());
    }
}
