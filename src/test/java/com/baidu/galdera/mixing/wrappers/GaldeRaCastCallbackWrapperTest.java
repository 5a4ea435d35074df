package com.baidu.galdera.mixing.wrappers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MotionEvent;

import com.baidu.carlife.mixing.AudioStreamListener;
import com.baidu.carlife.mixing.KeyEventListener;
import com.baidu.carlife.mixing.MixingCallback;
import com.baidu.carlife.mixing.MusicInfo;
import com.baidu.carlife.mixing.TouchListener;
import com.baidu.galdera.mixing.aidl.IGaldeRaCastCallback;
import com.baidu.galdera.mixing.aidl.IRemoteTouchListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GaldeRaCastCallbackWrapperTest {

    /** The app side as the vendor's cast service sees it: calls arrive as parcels. */
    private static IGaldeRaCastCallback overBinder(final Binder local) {
        return IGaldeRaCastCallback.Stub.asInterface(new Binder() {
            @Override
            public IInterface queryLocalInterface(String descriptor) {
                return null;
            }

            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                return local.transact(code, data, reply, flags);
            }
        });
    }

    @Test
    public void vendorCallsReachTheAppAndTheAppsTouchesReachTheVendor() throws Exception {
        final List<TouchListener> touchListeners = new ArrayList<TouchListener>();
        final List<String> actions = new ArrayList<String>();
        MixingCallback app = new MixingCallback() {
            public void addTouchListener(TouchListener l) { touchListeners.add(l); }
            public void removeTouchListener(TouchListener l) { touchListeners.remove(l); }
            public void addKeyEventListener(KeyEventListener l) { }
            public void removeKeyEventListener(KeyEventListener l) { }
            public void addAudioStreamListener(AudioStreamListener l) { }
            public void removeAudioStreamListener(AudioStreamListener l) { }
            public Bundle invokeMethod(Intent intent) {
                actions.add(intent.getAction());
                Bundle b = new Bundle();
                b.putString("echo", intent.getStringExtra("params"));
                return "unknown".equals(intent.getAction()) ? null : b;
            }
            public void notifyAudioState(int state) { }
            public void notifyMusicProgress(long progress) { }
            public void sendMusicInfo(MusicInfo musicInfo) { }
            public void onServiceReady() { actions.add("ready"); }
            public void onServiceDestroy() { }
            public void onCastPrepared(int code) { actions.add("prepared " + code); }
        };
        IGaldeRaCastCallback vendorSide = overBinder(new GaldeRaCastCallbackWrapper(app));

        vendorSide.onServiceReady();
        vendorSide.onCastPrepared(7);
        Bundle answer = vendorSide.invokeMethod(new Intent("galdera_other_app_status").putExtra("params", "{\"a\":1}"));
        assertEquals("{\"a\":1}", answer.getString("echo"));
        assertNull(vendorSide.invokeMethod(new Intent("unknown")));
        assertEquals("[ready, prepared 7, galdera_other_app_status, unknown]", actions.toString());

        final List<MotionEvent> atVendor = new ArrayList<MotionEvent>();
        IRemoteTouchListener vendorListener = new IRemoteTouchListener.Stub() {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                atVendor.add(event);
                return true;
            }
        };
        vendorSide.addTouchListener(vendorListener);
        touchListeners.get(0).onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12, 34, 0));
        assertEquals(12f, atVendor.get(0).getX(), 0.01f);
        vendorSide.removeTouchListener(vendorListener);
        assertEquals(0, touchListeners.size());
    }
}
