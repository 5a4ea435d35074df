package com.baidu.platform.comapi.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogStatisticsManagerTest {

    @Test
    public void listenersHearRecordsAndDisposeStopsLogging() {
        LogStatisticsManager manager = LogStatisticsManager.getInstance();
        LogRecord[] heard = new LogRecord[1];
        LogListener listener = r -> heard[0] = r;
        manager.addListener(listener);
        LogRecord record = new LogRecord(1, 2, "map", "drawn");
        assertFalse(manager.dispatchLog(record));
        assertSame(record, heard[0]);
        manager.removeListener(listener);

        assertTrue(manager.addLog(10, 1, "act", "label"));
        manager.dispose();
        assertFalse(manager.addLog(10, 1, "act", "label"));
        assertFalse(manager.saveLog());
    }

    @Test
    public void aListenerThatStopsListeningOnItsFirstRecordDoesNotBreakDispatch() {
        LogStatisticsManager manager = LogStatisticsManager.getInstance();
        int[] heard = new int[1];
        LogListener once = new LogListener() {
            @Override
            public void onLog(LogRecord r) {
                heard[0]++;
                manager.removeListener(this);
            }
        };
        manager.addListener(once);
        manager.dispatchLog(new LogRecord(1, 2, "map", "drawn"));
        manager.dispatchLog(new LogRecord(1, 2, "map", "drawn"));
        assertEquals(1, heard[0]);
    }
}
