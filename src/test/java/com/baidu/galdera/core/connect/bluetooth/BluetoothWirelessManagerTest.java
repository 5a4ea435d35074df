package com.baidu.galdera.core.connect.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.protobuf.GalderaWirlessInfoProto.GalderaWirlessInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataInputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class BluetoothWirelessManagerTest {

    @After
    public void stopServer() { // later tests read isConnect()
        BluetoothWirelessManager.getInstance().destory();
        ReflectionHelpers.setStaticField(BluetoothWirelessManager.class, "instance", null);
    }

    /** A car joins the app's RFCOMM server, is asked its wireless type, says Wi-Fi Direct and is asked its P2P name. */
    @Test(timeout = 30000)
    public void aCarOnRfcommIsAskedForItsWifiDirectName() throws Exception {
        ReflectionHelpers.setStaticField(BluetoothWirelessManager.class, "instance", null); // a fresh process
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        final Object server = ReflectionHelpers.getField(BluetoothWirelessManager.getInstance(), "listener");
        assertNotNull("the app start runs the RFCOMM server", server);
        LinkTestSupport.waitFor(() -> ReflectionHelpers.getField(server, "serverSocket") != null);
        BluetoothServerSocket listening = ReflectionHelpers.getField(server, "serverSocket");
        BluetoothSocket car = shadowOf(listening).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55"));
        DataInputStream fromPhone = new DataInputStream(shadowOf(car).getOutputStreamSink());

        assertEquals(CommonParams.MSG_WIRLESS_INFO_REQUEST, read(fromPhone).getServiceType());
        GalderaWirlessInfo info = GalderaWirlessInfo.newBuilder().setWirlessType(2).setWifiFrequency(5180).build();
        ConnectMessage answer = new ConnectMessage(false);
        answer.setServiceType(CommonParams.MSG_WIRLESS_INFO_RESPONSE);
        answer.setProtoData(info);
        answer.setLength(info.getSerializedSize());
        OutputStream toPhone = shadowOf(car).getInputStreamFeeder();
        toPhone.write(answer.toByteArray());
        toPhone.write(answer.getData());
        toPhone.flush();

        assertEquals(CommonParams.MSG_WIRLESS_TARGETINFO_REQUEST, read(fromPhone).getServiceType());
        assertTrue(BluetoothWirelessManager.getInstance().isConnect());
    }

    private static ConnectMessage read(DataInputStream in) throws Exception {
        byte[] head = new byte[8];
        in.readFully(head);
        ConnectMessage message = new ConnectMessage(false);
        message.parseHead(head);
        in.skipBytes(message.getLength());
        return message;
    }
}
