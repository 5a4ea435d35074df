package com.baidu.galdera.custom.elhyf.transfer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.core.connect.ConnectManager;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.core.connect.LinkTestSupport;
import com.baidu.carlife.headunit.HeadUnitPeer;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.protobuf.GalderaTransferDataFinishProto.GalderaTransferDataFinish;
import com.baidu.galdera.protobuf.GalderaTransferDataSendProto.GalderaTransferDataSend;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart;
import com.baidu.galdera.protobuf.GalderaTransferDataStopProto.GalderaTransferDataStop;
import com.baidu.galdera.sdk.GaldeRaSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TransferManagerTest {

    private HeadUnitPeer peer;

    @After
    public void tearDown() {
        System.clearProperty("robolectric.bindRealServices");
        if (peer != null) {
            peer.close();
        }
        ConnectManager.getInstance().uninit();
    }

    /** The app's start (its init readies the transfer manager, its service the link); the box pairs and opens its data channel. */
    private void linkTheStartedAppToTheBox() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true"); // the host's part: the system creates a bound service
        Robolectric.buildActivity(GalderaActivity.class).setup();
        peer = LinkTestSupport.pair(800, 480, 30, null);
        peer.connectData(5000);
        // The phone takes the data channel on its accept thread: wait until a message goes through.
        final ConnectMessage probe = new ConnectMessage(true);
        probe.setServiceType(0);
        LinkTestSupport.waitFor(() -> GaldeRaSdk.getInstance().writeDataBuffer(probe) > 0);
        assertEquals(0, peer.awaitData(5000).getServiceType());
    }

    @Test
    public void fromTheStartAPhotoGoesToTheBoxInChunksAndTheListenerHearsCompletion() throws Exception {
        linkTheStartedAppToTheBox();
        byte[] photo = new byte[70000]; // three chunks of at most 30 KB, the last one short
        for (int i = 0; i < photo.length; i++) {
            photo[i] = (byte) (i * 7);
        }
        final List<String> heard = new ArrayList<String>();
        TransferManager.getInstance().sendData(photo, "car.jpg", GalderaTransferDataStart.DataType.Photo,
                new TransferManager.TransferListener() {
                    public void onStart() { heard.add("start"); }
                    public void onComplete() { heard.add("complete"); }
                    public void onError() { heard.add("error"); }
                    public void onProgress(int progress) { heard.add("" + progress); }
                });

        ConnectMessage start = peer.awaitData(5000);
        assertEquals(0x70001, start.getServiceType());
        GalderaTransferDataStart head = GalderaTransferDataStart.parseFrom(start.getData());
        assertEquals("car.jpg", head.getDataName());
        assertEquals(70000, head.getDataLen());
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ConnectMessage msg;
        while ((msg = peer.awaitData(5000)).getServiceType() == 0x70002) {
            GalderaTransferDataSend chunk = GalderaTransferDataSend.parseFrom(msg.getData());
            assertEquals(head.getFileId(), chunk.getFileId());
            body.write(chunk.getBodyData().toByteArray(), 0, chunk.getLen());
        }
        assertEquals(0x70003, msg.getServiceType());
        assertEquals(head.getFileId(), GalderaTransferDataFinish.parseFrom(msg.getData()).getFileId());
        assertArrayEquals(photo, body.toByteArray());
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return heard.contains("complete");
            }
        });
        assertEquals("[start, 43, 87, 100, complete]", heard.toString());
    }

    @Test
    public void whenTheBoxStopsTheTransferThePhoneSendsStopAndTheListenerHearsAnError() throws Exception {
        linkTheStartedAppToTheBox();
        final List<String> heard = new ArrayList<String>();
        TransferManager.getInstance().sendData(new byte[30720 * 20], "trip.mp4", GalderaTransferDataStart.DataType.Video,
                new TransferManager.TransferListener() {
                    public void onStart() { heard.add("start"); }
                    public void onComplete() { heard.add("complete"); }
                    public void onError() { heard.add("error"); }
                    public void onProgress(int progress) { }
                });
        int fileId = GalderaTransferDataStart.parseFrom(peer.awaitData(5000).getData()).getFileId();
        assertEquals(0x70002, peer.awaitData(5000).getServiceType());
        peer.sendData(0x70005, null); // the box asks to stop after the first chunk

        int chunks = 1;
        ConnectMessage msg;
        while ((msg = peer.awaitData(5000)).getServiceType() == 0x70002) {
            chunks++;
            shadowOf(Looper.getMainLooper()).idle(); // the stop reaches the transfer's handler here
        }
        assertEquals(0x70004, msg.getServiceType()); // stop, not finish
        assertEquals(fileId, GalderaTransferDataStop.parseFrom(msg.getData()).getFileId());
        assertTrue(chunks < 20);
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return heard.contains("error");
            }
        });
        assertEquals("start", heard.get(0));
        assertTrue(!heard.contains("complete"));
    }

    @Test
    public void aStoppedTransferSendsOneStopAndOneErrorThenTheNextTransferStarts() throws Exception {
        linkTheStartedAppToTheBox();
        final List<String> heard = new ArrayList<String>();
        TransferManager.getInstance().sendData(new byte[30720 * 20], "trip.mp4", GalderaTransferDataStart.DataType.Video,
                new TransferManager.TransferListener() {
                    public void onStart() { heard.add("start"); }
                    public void onComplete() { heard.add("complete"); }
                    public void onError() { heard.add("error"); }
                    public void onProgress(int progress) { }
                });
        final List<String> heardNext = new ArrayList<String>();
        TransferManager.getInstance().sendData(new byte[100], "car.jpg", GalderaTransferDataStart.DataType.Photo,
                new TransferManager.TransferListener() {
                    public void onStart() { }
                    public void onComplete() { heardNext.add("complete"); }
                    public void onError() { heardNext.add("error"); }
                    public void onProgress(int progress) { }
                });
        int fileId = GalderaTransferDataStart.parseFrom(peer.awaitData(5000).getData()).getFileId();
        assertEquals(0x70002, peer.awaitData(5000).getServiceType());
        peer.sendData(0x70005, null); // the box asks to stop after the first chunk

        ConnectMessage msg;
        while ((msg = peer.awaitData(5000)).getServiceType() == 0x70002) {
            shadowOf(Looper.getMainLooper()).idle(); // the stop reaches the transfer's handler here
        }
        assertEquals(0x70004, msg.getServiceType());
        assertEquals(fileId, GalderaTransferDataStop.parseFrom(msg.getData()).getFileId());
        // The next message is the second transfer's start, not a second stop for the first one.
        ConnectMessage next = peer.awaitData(5000);
        assertEquals(0x70001, next.getServiceType());
        assertEquals("car.jpg", GalderaTransferDataStart.parseFrom(next.getData()).getDataName());
        LinkTestSupport.waitFor(new LinkTestSupport.Check() {
            public boolean ok() {
                return heardNext.contains("complete");
            }
        });
        assertEquals("[start, error]", heard.toString());
    }
}
