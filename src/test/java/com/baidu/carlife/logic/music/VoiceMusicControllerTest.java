package com.baidu.carlife.logic.music;

import static org.junit.Assert.assertEquals;

import com.baidu.carlife.model.MusicSongModel;
import com.baidu.che.codriver.music.CarlifeMusicModel;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnSearchResultListener;
import com.baidu.che.codriver.sdk.manager.GalderaCdMusicManager.MusicTool.OnTtsRetListener;
import com.baidu.galdera.logic.music.LocalMusicManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;

/** Music voice commands: the play mode they set and the order next/previous walk the local list in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class VoiceMusicControllerTest {

    private final StringBuilder tts = new StringBuilder();

    private final OnTtsRetListener reply = new OnTtsRetListener() {
        @Override
        public void onSuccessBackTTS(String text) {
            tts.append(text).append('|');
        }

        @Override
        public void onExceptionBackTTS(String text) {
            tts.append("!").append(text).append('|');
        }
    };

    @Test
    public void aModeIsSetOnceAndAnUnknownOneIsRefused() {
        MusicPlayController player = MusicPlayController.getInstance();
        player.init();
        VoiceMusicController voice = new VoiceMusicController();
        voice.switchModel("single_loop", reply);
        voice.switchModel("single_loop", reply);
        voice.switchModel("backwards", reply);
        assertEquals(0, player.getPlayStrategy());
        assertEquals("\u5df2\u4e3a\u5207\u6362\u5355\u66f2\u5faa\u73af\u6a21\u5f0f\uff0c\u6211\u4e5f\u8d85\u7ea7\u559c\u6b22\u8fd9\u9996\u6b4c|"
                + "\u5f53\u524d\u5df2\u4e3a\u8be5\u6a21\u5f0f|!\u62b1\u6b49\uff0c\u4e0d\u652f\u6301\u8be5\u6a21\u5f0f|", tts.toString());
    }

    @Test
    public void nextWalksTheLocalListInOrderAndWrapsAroundInFullLoop() {
        MusicPlayController player = MusicPlayController.getInstance();
        player.init();
        List<MusicSongModel> songs = new ArrayList<>();
        for (String name : new String[] {"A", "B", "C"}) {
            MusicSongModel song = new MusicSongModel();
            song.id = name;
            song.name = name;
            songs.add(song);
        }
        player.getDataSource(0).putSongList(LocalMusicManager.CURRENT_ALBUM_ID, songs);
        VoiceMusicController voice = new VoiceMusicController();
        voice.switchModel("full_loop", reply);
        MusicSongModel[] first = new MusicSongModel[1];
        voice.searchAllMusic(new OnSearchResultListener() {
            @Override
            public void onSuccess(String toastMsg) {
            }

            @Override
            public void onSuccess(List<CarlifeMusicModel> musicList) {
            }

            @Override
            public void onFail() {
            }

            @Override
            public void onBeginPlay(MusicSongModel song) {
                first[0] = song;
            }
        }, false);
        player.setPlayMusicType(0); // the player takes the local list
        player.getDataSource(0).setPlayListId(LocalMusicManager.CURRENT_ALBUM_ID);
        int start = songs.indexOf(first[0]);
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < 3; i++) {
            voice.next(reply);
            order.append(player.getSelectedSongList(0).get(player.getSelectedIndexByType(0)).name);
        }
        voice.prev(reply);
        String abc = "ABCABC";
        assertEquals(abc.substring(start + 1, start + 4), order.toString());
        assertEquals(abc.substring(start + 2, start + 3),
                player.getSelectedSongList(0).get(player.getSelectedIndexByType(0)).name);
        player.setPlayMusicType(MusicPlayController.MUSIC_TYPE_NONE);
    }
}
