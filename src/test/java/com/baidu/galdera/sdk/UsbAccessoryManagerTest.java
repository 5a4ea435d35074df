package com.baidu.galdera.sdk;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbManager;
import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.galdera.GalderaActivity;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.galdera.core.connect.AoaConnectManager;
import com.baidu.galdera.protobuf.GalderaProtocolVersionProto;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UsbAccessoryManagerTest {

    @After
    public void tearDown() {
        AoaConnectManager.getInstance().uninit();
        ConnectManager.getInstance().uninit();
    }

    @Test
    public void anAttachedCarAsksPermissionThenItsHandshakeArrivesOverTheAccessory() throws Exception {
        // The accessory's stream: Robolectric opens this file for it; a pipe keeps it open like
        // the car's USB link, and the test writes what the car sends.
        File dir = RuntimeEnvironment.getTempDirectory().createIfNotExists("usb-accessory").toFile();
        File stream = new File(dir, "usb-accessory-file");
        stream.delete();
        new ProcessBuilder("mkfifo", stream.getPath()).start().waitFor();
        Application app = RuntimeEnvironment.getApplication();
        UsbAccessory car = new UsbAccessory("Car", "HeadUnit", "car link", "1.0", null, "42");
        // The car attached: the system starts the app's launcher by its manifest's attach filter.
        Intent attached = new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED).putExtra("accessory", car);
        Robolectric.buildActivity(GalderaActivity.class, attached).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AoaConnectManager.getInstance().isConnected()); // waits for the user's answer

        // The user grants it: the system answers the permission request.
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).grantPermission(car);
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("accessory", car).putExtra("permission", true));
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return AoaConnectManager.getInstance().isConnected();
            }
        });

        byte[] version = GalderaProtocolVersionProto.GalderaProtocolVersion.newBuilder()
                .setMajorVersion(1).setMinorVersion(0).build().toByteArray();
        ConnectMessage msg = new ConnectMessage(true);
        msg.setServiceType(ConnectManager.MSG_CMD_HU_PROTOCOL_VERSION);
        msg.setLength(version.length);
        DataOutputStream out = new DataOutputStream(new FileOutputStream(stream));
        out.writeInt(1); // the command channel
        out.writeInt(ConnectMessage.HEAD_LENGTH + version.length);
        out.write(msg.toByteArray());
        out.write(version);
        out.flush();
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return ConnectManager.getInstance().isHandshakeDone();
            }
        });
        out.close();
    }

    @Test
    public void whenTheUserRefusesTheCarIsNotOpenedAndALaterAnswerIsNotHeard() {
        Application app = RuntimeEnvironment.getApplication();
        UsbAccessory car = new UsbAccessory("Car", "HeadUnit", "car link", "1.0", null, "43");
        UsbAccessoryManager.getInstance().init(app);
        UsbAccessoryManager.getInstance().handleAttachIntent(
                new Intent(UsbManager.ACTION_USB_ACCESSORY_ATTACHED).putExtra("accessory", car), app);
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("accessory", car).putExtra("permission", false));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AoaConnectManager.getInstance().isConnected());

        // The request got its one answer; a stray grant afterwards opens nothing.
        app.sendBroadcast(new Intent("com.android.example.USB_PERMISSION")
                .putExtra("accessory", car).putExtra("permission", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AoaConnectManager.getInstance().isConnected());
    }
}
