package com.baidu.che.codriver.module.bluetooth;

import static org.junit.Assert.assertEquals;

import android.telephony.TelephonyManager;

import com.baidu.che.codriver.module.bluetooth.payload.BluetoothStatePayload;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.logic.AutoConnectLogic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BluetoothDeviceModuleTest {

    @After
    public void idle() {
        AutoConnectLogic.getInstance().onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, null);
    }

    private String reported(BluetoothDeviceModule module, int state) {
        AutoConnectLogic.getInstance().onCallStateChanged(state, "10086");
        return ((BluetoothStatePayload) module.clientContext().getPayload()).activeDevice.phoneCallState;
    }

    /** The phone's call state goes to the server as ringing → DIALING, off hook → CALLING, idle → IDLE. */
    @Test
    public void reportsThePhoneCallState() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        BluetoothDeviceModule module = new BluetoothDeviceModule(null);
        assertEquals("DIALING", reported(module, TelephonyManager.CALL_STATE_RINGING));
        assertEquals("CALLING", reported(module, TelephonyManager.CALL_STATE_OFFHOOK));
        assertEquals("IDLE", reported(module, TelephonyManager.CALL_STATE_IDLE));
    }
}
