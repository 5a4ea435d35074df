package com.baidu.baidumaps.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.baidu.baidumaps.common.event.NetworkStateEvent;
import com.baidu.platform.comapi.JNIInitializer;
import com.baidu.platform.comapi.network.NetworkLogic;
import com.baidu.platform.comapi.util.BMEventBus;
import com.baidu.platform.comapi.util.SysOSAPIv2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {

    @Test
    public void aChangeOfNetworkIsPostedOnceAndHeldAsTheCurrentType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JNIInitializer.setContext(app);
        JNIInitializer.initEngine();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // the platform last knew no network
        NetworkLogic.getNetworkLogic().onNetWorkChanged("-1");
        Field listener = NetworkLogic.class.getDeclaredField("listener"); // registered on an earlier test's app
        listener.setAccessible(true);
        listener.set(NetworkLogic.getNetworkLogic(), null);
        NetworkLogic.getNetworkLogic().onStartup();

        final List<NetworkStateEvent> posted = new CopyOnWriteArrayList<>();
        BMEventBus.OnEvent subscriber = new BMEventBus.OnEvent() {
            @Override
            public void onEvent(Object event) {
                posted.add((NetworkStateEvent) event);
            }
        };
        BMEventBus.getInstance().regist(subscriber, NetworkStateEvent.class);
        try {
            app.sendBroadcast(new Intent(NetworkListener.CONNECTIVITY_CHANGE_ACTION));
            for (int i = 0; i < 200 && posted.isEmpty(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, posted.size());
            assertEquals(ConnectivityManager.TYPE_WIFI, posted.get(0).mNetworkType);
            assertTrue(posted.get(0).mIsConnected);
            assertEquals("1", SysOSAPIv2.getInstance().getNetType());

            // the same state again: nothing new is posted
            app.sendBroadcast(new Intent(NetworkListener.CONNECTIVITY_CHANGE_ACTION));
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertEquals(1, posted.size());
        } finally {
            BMEventBus.getInstance().unregist(subscriber);
        }
    }
}
