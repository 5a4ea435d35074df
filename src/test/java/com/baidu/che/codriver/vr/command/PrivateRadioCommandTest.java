package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.logic.music.MusicPlayController;
import com.baidu.carlife.logic.music.RadioMusicHelper;
import com.baidu.carlife.radio.api.MusicServerStandIn;
import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.galdera.logic.playback.RadioManager;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** "Play the program X": the radio searches the spoken request; found, the dialog names it and closes. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PrivateRadioCommandTest {

    private final ShownAnswers shown = new ShownAnswers();

    private GalderaConversationBaseModel say(String program) throws Exception {
        NLPResponseData data = new Gson().fromJson("{\"domain\":\"sound_program\",\"intent\":\"open\","
                + "\"cardType\":\"sound_program\",\"params\":\"{\\\"program_name\\\":\\\"" + program + "\\\"}\"}",
                NLPResponseData.class);
        PrivateRadioCommand command = new PrivateRadioCommand(data, shown, RuntimeEnvironment.getApplication());
        command.parseParam();
        int before = shown.size();
        command.excute();
        for (int i = 0; i < 100 && shown.size() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shown.get(before);
    }

    @Test
    public void aFoundProgramIsNamedAndAMissingOneAsksAgain() throws Exception {
        MusicServerStandIn server = MusicServerStandIn.start();
        try {
            MusicPlayController.getInstance().init();
            RadioMusicHelper helper = new RadioMusicHelper(RuntimeEnvironment.getApplication());
            RadioManager.getInstance().setCurrentPlaylist(helper);

            GalderaConversationBaseModel found = say("Night Bridge");
            assertEquals("正在播放《Night Bridge》", found.content);
            assertEquals(2, found.state);
            assertEquals("Night Bridge", helper.getCurrentSongList().get(0).getName());
            assertEquals(1, say("Opera").state);
        } finally {
            server.stop();
        }
    }
}
