package com.baidu.galdera.core.connect.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BluetoothConnectionTest {

    /** The server accepts a second car on the same connection; the first car's link ends afterwards. */
    @Test(timeout = 30000)
    public void aSecondCarKeepsItsLinkWhenTheFirstCarsReaderEnds() throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothServerSocket server = adapter.listenUsingRfcommWithServiceRecord("car", UUID.randomUUID());
        BluetoothSocket first = shadowOf(server).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:55"));
        BluetoothSocket second = shadowOf(server).deviceConnected(adapter.getRemoteDevice("00:11:22:33:44:66"));
        final LinkedBlockingQueue<Integer> received = new LinkedBlockingQueue<>();
        HandlerThread thread = new HandlerThread("bt-test");
        thread.start();
        Handler handler = new Handler(thread.getLooper(), msg -> {
            received.add(msg.arg1);
            return true;
        });

        BluetoothConnection connection = new BluetoothConnection();
        connection.startCommunication(first, handler);
        Thread firstReader = ReflectionHelpers.getField(connection, "readerThread");
        connection.startCommunication(second, handler);
        shadowOf(first).getInputStreamFeeder().close(); // the first car's link is gone
        firstReader.join(10000);

        ConnectMessage msg = new ConnectMessage(false);
        msg.setServiceType(CommonParams.MSG_WIRLESS_INFO_RESPONSE);
        msg.setLength(0);
        OutputStream toPhone = shadowOf(second).getInputStreamFeeder();
        toPhone.write(msg.toByteArray());
        toPhone.flush();
        // Each start says it is ready; then the second car's message arrives, and no disconnect.
        assertEquals(BluetoothWirelessManager.MSG_SEND_WIRELESS_TYPE, (int) received.poll(5, TimeUnit.SECONDS));
        assertEquals(BluetoothWirelessManager.MSG_SEND_WIRELESS_TYPE, (int) received.poll(5, TimeUnit.SECONDS));
        assertEquals(Integer.valueOf(CommonParams.MSG_WIRLESS_INFO_RESPONSE), received.poll(5, TimeUnit.SECONDS));
        thread.quit();
    }
}
