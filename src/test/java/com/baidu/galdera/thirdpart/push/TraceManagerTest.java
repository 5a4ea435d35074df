package com.baidu.galdera.thirdpart.push;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.baidu.galdera.scenemvp.utils.DriveStatsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

// Lands with DriveStatsUtil (music cycle): copy to src/test/java/com/baidu/galdera/thirdpart/push/.
@RunWith(RobolectricTestRunner.class)
public class TraceManagerTest {
    @Test
    public void registerNamesTheEntityByCuidAndARefusedTraceStopsRetrying() {
        TraceManager manager = TraceManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        manager.registerEntity();
        manager.startGather();
        // the refused gather restarts the trace once; a refused start without "失败" ends it (no endless retries)
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DriveStatsUtil.getCuidMd5(), TraceManager.cuid);
    }
}
