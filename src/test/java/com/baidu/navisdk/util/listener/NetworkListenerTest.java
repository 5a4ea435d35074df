package com.baidu.navisdk.util.listener;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkListenerTest {
    @Test
    public void registeredHandlersHearTheNetworkAndItsStateUntilTheyLeave() throws Exception {
        var receiver = NetworkListener.class.getDeclaredField("sReceiver"); // an earlier test's application holds it
        receiver.setAccessible(true);
        receiver.set(null, null);
        Context c = RuntimeEnvironment.getApplication();
        BNContextManager.getInstance().setApplicationContext(c);
        List<String> heard = new ArrayList<>();
        Handler h = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message m) {
                heard.add(m.what + ":" + m.arg1 + ":" + m.arg2);
            }
        };
        NetworkListener.registerMessageHandler(h);
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        shadowOf(cm).setActiveNetworkInfo(null);
        c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        NetworkListener.unRegisterMessageHandler(h);
        c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("5555:1:1", "5555:0:0"), heard);
    }
}
