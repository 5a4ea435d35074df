/*
 * Radio strategy that pairs an episode-list request, a history handler and a song-detail request.
 * switchSong moves the helper's selected index one step. Past either end it does not wrap; when
 * the list has a cached query it hands a fixed string to onListIdChanged, and otherwise it
 * requests page 0 of the same list when going forward or shows a first-item hint when going back.
 * requestSongChange sends the chosen song to the detail request, and the helper receives the
 * result.
 */
package com.baidu.carlife.logic.playback;
import com.baidu.galdera.logic.playback.RadioStrategy;

import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.carlife.radio.guide.RadioGuideManager;
import com.baidu.carlife.radio.request.AlbumEpisodeRequest;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.PlayFirstSongCallback2;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.SongDetailRequest;
import com.baidu.galdera.util.ToastUtil2;

import java.util.ArrayList;
import java.util.List;

public class RadioSwitcher extends RadioStrategy {
    /**
     * getListHandler and getHistoryHandler return the first two; the detail request is used only
     * inside requestSongChange.
     */
    private RadioRequestBase playStrategy = new AlbumEpisodeRequest();
    private RadioRequestBase rewindStrategy = new HistoryRequestHandler();
    private RadioRequestBase recordStrategy = new SongDetailRequest();

    public static RadioSwitcher create() {
        return new RadioSwitcher();
    }

    private RadioSwitcher() {
    }

    @Override
    public RadioRequestBase getListHandler() {
        return playStrategy;
    }

    @Override
    public RadioRequestBase getHistoryHandler() {
        return rewindStrategy;
    }

    /**
     * True only for list ids registered with RadioGuideManager whose query contains both
     * "type" and "result". A null query would throw here.
     */
    private boolean hasRadioQuery(RadioMusicHelper helper) {
        if (RadioGuideManager.getInstance().isListCached(helper.getSelectedListId())) {
            String query = helper.getQuery();
            return query.contains("type") && query.contains("result");
        }
        return false;
    }

    @Override
    public void requestSongChange(RadioMusicHelper helper, String id, MusicSongModel song) {
        // The helper is the lyric callback and, wrapped by PlayFirstSongCallback2, the song
        // callback as well.
        recordStrategy.requestChannel(RadioRequestParams.Builder.builder().withChannelId(id)
                .withId(song.getId()).withAlbumId(song.getAlbumId()).withEpisode(song.episode)
                .withLyricCallback(helper).withSongCallback(PlayFirstSongCallback2.create(helper)).build());
    }

    @Override
    public MusicSongModel switchSong(boolean next, RadioMusicHelper helper) {
        List<MusicSongModel> songList = helper.getCurrentSongList();
        // A null list is treated as empty, so any step takes an end-of-list path; for example,
        // next from index 0 gives 1, which is at least size 0.
        if (songList == null) {
            songList = new ArrayList<>();
        }
        int selectedIndex = helper.getSelectedIndex();
        if (next) {
            selectedIndex++;
            // Example: with 5 songs at index 4, next gives 5, which is out of range, so null is
            // returned and a new list is requested instead of wrapping to 0.
            if (selectedIndex >= songList.size()) {
                if (hasRadioQuery(helper)) {
                    helper.onListIdChanged("\u4e0b\u4e00\u9996");
                } else {
                    // Requests page 0 of the currently selected list again.
                    helper.requestSongList(0, helper.getSelectedListId());
                }
                return null;
            }
        } else {
            selectedIndex--;
            if (selectedIndex < 0) {
                if (hasRadioQuery(helper)) {
                    helper.onListIdChanged("\u4e0a\u4e00\u9996");
                    return null;
                } else {
                    // Going back from the first song without a cached query shows a hint and
                    // neither moves nor requests anything.
                    ToastUtil2.showToast(GaldeRaContext.getInstance().getString(R.string.module_music_first_radio_hint),
                            Toast.LENGTH_LONG);
                }
                return null;
            }
        }
        if (songList != null) {
            if (selectedIndex >= 0 && selectedIndex < songList.size()) {
                // Reached only when the stepped index is inside the list, so the neighbour becomes
                // the selection and is returned.
                helper.setSelectedIndex(selectedIndex);
                return songList.get(selectedIndex);
            }
        }
        return null;
    }
}
