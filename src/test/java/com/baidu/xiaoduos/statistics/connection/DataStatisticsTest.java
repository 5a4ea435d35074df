package com.baidu.xiaoduos.statistics.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.baidu.xiaoduos.statistics.IAnalyticsManager;
import com.baidu.xiaoduos.statistics.analytics.data.BinderTransferBean;
import com.baidu.xiaoduos.statistics.data.EventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataStatisticsTest {

    private final List<Map> heads = new CopyOnWriteArrayList<>();
    private final List<BinderTransferBean> events = new CopyOnWriteArrayList<>();

    /** The statistics service of the car (another app), reached over its binder interface. */
    private final IAnalyticsManager.Stub service = new IAnalyticsManager.Stub() {
        @Override
        public void onEvent(BinderTransferBean data) {
            events.add(data);
        }

        @Override
        public void onHeadEvent(Map headParams) {
            heads.add(new java.util.HashMap(headParams));
        }
    };

    @Test
    public void headInfoCachedUntilConnectedThenEventsReachTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent("com.baidu.xiaoduos.ANALYTICS_SERVICE").setPackage("com.baidu.xiaoduos.statistics");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.baidu.xiaoduos.statistics", "AnalyticsService"), service);

        DataStatistics.getInstance().initWithHeadInjectors(app, new DataStatistics.AppInfoInjector() {
            public String getVersionName() { return "1.0"; }
            public String getPackageName() { return "com.example.voice"; }
            public boolean isDebugMode() { return false; }
            public boolean isUploadEnabled() { return false; }
        }, new DataStatistics.HeadInfoInjector() {
            public String getUUID() { return "uuid-1"; }
            public String getAK() { return "ak-1"; }
            public String getChannelId() { return "42"; }
            public String getDeviceID() { return "dev-1"; }
            public String getVIN() { return "VIN1"; }
            public String getUserId() { return "7"; }
        }, () -> "pk");

        // the head map is built before the service is bound, cached, and replayed on connect
        for (int i = 0; i < 200 && heads.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(!heads.isEmpty());
        Map head = heads.get(heads.size() - 1);
        assertEquals("uuid-1", head.get("uuid"));
        assertEquals("42", head.get("channel_id"));
        assertEquals("pk", head.get("public_key_for_client"));
        assertEquals("-1", head.get("imei"));

        DataStatistics.getInstance().onEvent("open_scene", EventType.values()[0], "{\"card\":\"music\"}");
        DataStatistics.getInstance().onEvent("close_scene", EventType.values()[0], "not json");
        for (int i = 0; i < 200 && events.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, events.size());
        assertEquals("open_scene", events.get(0).getEventId());
        assertEquals("{\"card\":\"music\"}", events.get(0).getAttach());
        assertEquals("com.example.voice", events.get(0).getPackageName());
        assertEquals("", events.get(1).getAttach());
    }
}
