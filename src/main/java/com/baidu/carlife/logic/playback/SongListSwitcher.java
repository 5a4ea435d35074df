/*
 * Strategy for temporary and searched song lists. switchSong wraps around the helper's list in
 * both directions, except that going past the end of any list other than TEMPLIST_ID requests page
 * 0 of that list and returns null. A one-song list still shows a no-more hint, then steps and
 * stays on that song. requestSongChange asks the recommend-detail request for the chosen song
 * under the TEMPLIST_ID channel, with the helper receiving the results.
 */
package com.baidu.carlife.logic.playback;
import com.baidu.galdera.logic.playback.RadioStrategy;

import android.widget.Toast;

import com.baidu.carlife.R;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.model.MusicSongModel;
import com.baidu.galdera.radio.request.HistoryRequestHandler;
import com.baidu.carlife.radio.request.PlayFirstSongCallback2;
import com.baidu.carlife.radio.request.RadioRequestBase;
import com.baidu.carlife.radio.request.RadioRequestParams;
import com.baidu.carlife.radio.request.RecommendMusicDetailRequest;
import com.baidu.carlife.radio.request.RecommendSearchListRequest;
import com.baidu.galdera.util.ToastUtil2;

import java.util.List;

public class SongListSwitcher extends RadioStrategy {
    private RadioRequestBase playStrategy = new RecommendSearchListRequest();
    private RadioRequestBase recordStrategy = new RecommendMusicDetailRequest();
    private RadioRequestBase rewindStrategy = new HistoryRequestHandler();

    public static SongListSwitcher create() {
        return new SongListSwitcher();
    }

    protected SongListSwitcher() {
    }

    @Override
    public RadioRequestBase getListHandler() {
        return playStrategy;
    }

    @Override
    public RadioRequestBase getHistoryHandler() {
        return rewindStrategy;
    }

    @Override
    public MusicSongModel switchSong(boolean next, RadioMusicHelper helper) {
        List<MusicSongModel> songList = helper.getCurrentSongList();
        // A null or empty list returns null without changing the selection or requesting anything.
        if (songList == null || songList.isEmpty()) {
            return null;
        } else if (songList.size() == 1) {
            ToastUtil2.showToast(R.string.module_music_no_more_hint, Toast.LENGTH_LONG);
        }
        int selectedIndex = helper.getSelectedIndex();
        if (next) {
            selectedIndex++;
            if (selectedIndex >= songList.size()) {
                // Example: with 3 songs at index 2, next gives 3; on TEMPLIST_ID it wraps to 0,
                // and on any other list page 0 is requested instead.
                if (!"TEMPLIST_ID".equals(helper.getSelectedListId())) {
                    helper.requestSongList(0, helper.getSelectedListId());
                    return null;
                }
                selectedIndex = 0;
            }
        } else {
            selectedIndex--;
            if (selectedIndex < 0) {
                // Going back from index 0 wraps to the last song; for example, with 3 songs it
                // selects index 2.
                selectedIndex = songList.size() - 1;
            }
        }
        helper.setSelectedIndex(selectedIndex);
        return songList.get(selectedIndex);
    }

    @Override
    public void requestSongChange(RadioMusicHelper helper, String id, MusicSongModel song) {
        // The channel is fixed to TEMPLIST_ID, the same id on which switchSong wraps at the end,
        // and the helper serves as both lyric and song callback.
        recordStrategy.requestChannel(RadioRequestParams.Builder.builder().withAlbumId("TEMPLIST_ID")
                .withChannelId("TEMPLIST_ID").withId(song.getId()).withAlbumId(song.getAlbumId())
                .withEpisode(song.episode).withLyricCallback(helper).withSongCallback(PlayFirstSongCallback2.create(helper)).build());
    }
}
