package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.logic.AutoConnectLogic;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PhoneFragmentTest {

    /**
     * The bar's phone button opens the phone screen (519); with the car's hands-free connected a ringing call shows
     * the caller with answer/hang-up, without it the no-Bluetooth tip; the end of the call brings the lists back.
     */
    @Test
    public void phoneButtonOpensThePhoneScreenWhichFollowsTheCall() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.iv_discover).performClick();
        ShadowLooper.idleMainLooper();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        assertEquals(519, fm.getCurrentFragmentType());
        View root = fm.getCurrentFragment().getView();

        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "10086");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_incoming).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_phone).getVisibility());
        assertEquals("10086", ((TextView) root.findViewById(R.id.tv_incoming_name)).getText().toString());

        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_DISCONNECTED);
        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_nobt).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_offhook).getVisibility());

        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_phone).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_nobt).getVisibility());
    }

    /** A phone screen the user has left no longer follows the calls: its view is not shown a ringing call. */
    @Test
    public void aLeftPhoneScreenNoLongerFollowsTheCall() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        activity.findViewById(R.id.iv_discover).performClick();
        ShadowLooper.idleMainLooper();
        NaviFragmentManager fm = activity.getNaviFragmentManager();
        View root = fm.getCurrentFragment().getView();
        fm.back();
        ShadowLooper.idleMainLooper();

        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "10086");
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, root.findViewById(R.id.layout_incoming).getVisibility());
        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
    }
}
