package com.baidu.galdera.bluetooth;

import com.baidu.carlife.core.connect.wireless.bluetooth.BleBluetoothDiscover;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.connect.wireless.bluetooth.BluetoothDiscoverManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BluetoothManager2Test {

    @Before
    @After
    public void freshDiscover() { // one per process: not one an earlier app start made on its own context
        ReflectionHelpers.setStaticField(BleBluetoothDiscover.class, "instance", null);
    }

    /** The vivo car service took over the box discovery; the connection service's end and a re-init still go through. */
    @Test
    public void theLinkEndsAfterTheVivoLinkReleasedTheBoxDiscovery() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        BluetoothDiscoverManager.getInstance().release(); // VivoCarLinkManager.onServiceReady
        BluetoothManager2.getInstance().uninit(); // GalderaConnectService.onDestroy
        BluetoothManager2.getInstance().init(activity); // BluetoothAddressDialogs' re-init
        BluetoothManager2.getInstance().uninit();
    }
}
