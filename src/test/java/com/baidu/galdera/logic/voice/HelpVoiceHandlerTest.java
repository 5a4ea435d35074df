package com.baidu.galdera.logic.voice;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.view.VoiceBarView;
import com.baidu.navisdk.comapi.tts.TTSPlayerControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpVoiceHandlerTest {

    @After
    public void tearDown() {
        TTSPlayerControl.setTTSPlayer(null);
    }

    /** The first miss is spoken back as a retry; the second closes the bar and speaks the help. */
    @Test
    public void secondMissClosesTheBarAndSpeaksTheHelp() {
        final List<String> spoken = new ArrayList<>();
        TTSPlayerControl.setTTSPlayer(new TTSPlayerControl.TTSPlayer() {
            @Override
            public void play(String text, String logId, int priority) {
                spoken.add(text);
            }

            @Override
            public void stop() {
            }
        });
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        VoiceBarView bar = new VoiceBarView(RuntimeEnvironment.getApplication());
        HelpVoiceHandler handler = new HelpVoiceHandler(bar);

        handler.showMessage("没听清");
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("没听清", bar.getHintTextView().getText().toString());
        handler.showMessage("还是没听清");

        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(List.of("没听清",
                RuntimeEnvironment.getApplication().getString(R.string.error_recog_help)), spoken);
    }
}
