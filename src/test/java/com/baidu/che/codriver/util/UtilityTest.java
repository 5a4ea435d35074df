package com.baidu.che.codriver.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /** The voice hint names the wake word only when wake-up is on; a directive of another turn does not match. */
    @Test
    public void hintAndDialogTurnMatch() {
        assertEquals("试试说：\"导航\"", Utility.getHintTts(Utility.HINT_WAKEUP_NOT, "导航").toString());
        String withWakeWord = Utility.getHintTts(1, "导航").toString();
        assertTrue(withWakeWord.startsWith("试试说：\"") && withWakeWord.endsWith("，导航\"") && withWakeWord.length() > 10);
        assertTrue(Utility.isMatchRequestDialogId(null, "turn-2"));
        assertFalse(Utility.isMatchRequestDialogId("turn-1", "turn-2"));
    }
}
