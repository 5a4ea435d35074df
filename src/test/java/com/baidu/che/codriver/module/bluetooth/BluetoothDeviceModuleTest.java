package com.baidu.che.codriver.module.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.provider.CallLog;
import android.telephony.TelephonyManager;

import com.baidu.che.codriver.module.bluetooth.payload.BluetoothStatePayload;
import com.baidu.duer.dcs.util.message.Directive;
import com.baidu.duer.dcs.util.message.Header;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.logic.AutoConnectLogic;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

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

    /** The missed-call directive as the phone bot sends it ("ShowMissedCall") opens the phone's call history. */
    @Test
    public void missedCallDirectiveOpensTheCallHistory() throws Exception {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        new BluetoothDeviceModule(null).handleDirective(new Directive(
                new Header(BluetoothDeviceModule.BLUETOOTH_NAMESPACE, "ShowMissedCall"), null));
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(CallLog.Calls.CONTENT_TYPE, started.getType());
    }
}
