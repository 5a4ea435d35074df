package com.baidu.navi.controller;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.vi.VMsgDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrackControllerTest {

    @Test
    public void engineSyncEventsBecomeProgressNoticesAndTheEnd() {
        final List<String> heard = new ArrayList<>();
        Handler page = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                heard.add(Integer.toHexString(msg.what) + ":" + msg.arg1 + "," + msg.arg2);
            }
        };
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        TrackController tc = TrackController.getInstance();
        tc.startTrackSync(page); // nobody is signed in here: the sync ends at once (no net 2 / not signed in 3)
        tc.registerTrackSync();
        VMsgDispatcher.dispatchMessage(4203, 2, 3); // 3 tracks to sync
        VMsgDispatcher.dispatchMessage(4203, 0, 0); // one synced
        VMsgDispatcher.dispatchMessage(4203, 1, 1); // the next failed on the network
        VMsgDispatcher.dispatchMessage(4203, 3, 0); // done
        VMsgDispatcher.dispatchMessage(4204, 0, 0); // not a trajectory event
        shadowOf(Looper.getMainLooper()).idle();
        tc.unregisterTrackSync();

        assertEquals("[1002:3,0, 1003:0,3, 1003:1,3, 1004:6,2, 1002:0,1]", heard.toString());
        assertEquals("成功同步1条轨迹", tc.getTrackSyncEndStrId(0, 1));
        assertEquals("第2条轨迹同步失败", tc.getTrackSyncNotifyStr(7, 2));
    }
}
