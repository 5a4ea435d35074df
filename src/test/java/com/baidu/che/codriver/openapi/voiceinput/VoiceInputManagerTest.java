package com.baidu.che.codriver.openapi.voiceinput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.baidu.che.codriver.util.CoDriverUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VoiceInputManagerTest {

    /** An input method's voice session: live text and the final text go back to that app with its callback id; then the session is over. */
    @Test
    public void inputMethodGetsTempAndFinalTextOfItsSession() {
        Application app = RuntimeEnvironment.getApplication();
        CoDriverUtil.init(app);
        VoiceInputManager manager = VoiceInputManager.getInstance();
        manager.setCurrentPkg("com.example.ime");

        manager.startRealtimeInput("cb-1", null, true);
        assertTrue(manager.isRealtimeInputMode());
        manager.sendTempQuery("导航");
        manager.stopInput("导航去故宫");
        manager.stopInput("again");

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("com.example.ime", sent.get(0).getPackage());
        assertEquals("导航", sent.get(0).getStringExtra(VoiceInputManager.KEY_TEMP_QUERY));
        assertEquals("导航去故宫", sent.get(1).getStringExtra(VoiceInputManager.KEY_FINAL_QUERY));
        assertEquals("cb-1", sent.get(1).getStringExtra(VoiceInputManager.KEY_CALLBACK_ID));
        assertFalse(manager.isInputMode());
    }
}
