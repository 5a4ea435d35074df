package com.baidu.carlife.custom.elhyf.mydvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.carlife.custom.elhyf.transfer.ConfigStore;
import com.baidu.galdera.core.CommonParams;
import com.baidu.galdera.protobuf.GalderaTransferDataFinishProto.GalderaTransferDataFinish;
import com.baidu.galdera.protobuf.GalderaTransferDataSendProto.GalderaTransferDataSend;
import com.baidu.galdera.protobuf.GalderaTransferDataStartProto.GalderaTransferDataStart;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DvrFileManagerTest {

    private static void write(String dir, String name, int size) throws Exception {
        new File(dir).mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            out.write(new byte[size]);
        }
    }

    private static void send(int what, MessageLite body) {
        ConnectMessage msg = new ConnectMessage(false);
        msg.setData(body.toByteArray());
        TouchMessageDispatcher.dispatchWithPayloadOnly(what, msg);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recorderFilesAreListedNewestFirstAndReceivedOnesJoin() throws Exception {
        write(ConfigStore.VIDEO_DIR, "20180129_140000A.mpg", 1572864);
        write(ConfigStore.VIDEO_DIR, "20180130_090510B.mpg", 10);
        write(ConfigStore.VIDEO_DIR, "20180131_090510B.MPG", 10); // upper case: not a recorder name
        write(ConfigStore.PHOTO_DIR, "20180101_000000A.jpg", 1);
        ConfigStore.getInstance().init(RuntimeEnvironment.getApplication()); // as OtaManager.initContext does
        DvrFileManager dvr = DvrFileManager.getInstance();
        List<ReceivedFileSpeech> shown = dvr.getVideoFiles(); // a screen's list: the scan's thread leaves it alone
        int shownSize = shown.size();
        dvr.init(RuntimeEnvironment.getApplication());
        long until = System.currentTimeMillis() + 5000;
        while ((dvr.getVideoFiles().size() < 2 || dvr.getPhotoFiles().isEmpty()) && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<ReceivedFileSpeech> videos = dvr.getVideoFiles();
        assertEquals(2, videos.size());
        assertEquals(shownSize, shown.size());
        assertEquals("20180130_090510B.mpg", videos.get(0).getName());
        assertEquals(ReceivedFileSpeech.CameraType.Back_Camera, videos.get(0).getCameraType());
        ReceivedFileSpeech older = videos.get(1);
        assertEquals("2018/01/29", older.getDate());
        assertEquals("14:00:00", older.getTime());
        assertEquals(ReceivedFileSpeech.CameraType.Front_Camera, older.getCameraType());

        // The head unit sends a photo: start, one chunk, end. It lands in the photo folder and list.
        send(CommonParams.MSG_DATA_MD_TRANSFER_START, GalderaTransferDataStart.newBuilder().setFileId(7)
                .setDataType(GalderaTransferDataStart.DataType.Photo).setDataLen(3).setDataName("20180201_101010A.jpg").build());
        send(CommonParams.MSG_DATA_MD_TRANSFER_SEND, GalderaTransferDataSend.newBuilder().setFileId(7).setLen(3)
                .setBodyData(ByteString.copyFrom(new byte[]{1, 2, 3, 0, 0})).build());
        send(CommonParams.MSG_DATA_MD_TRANSFER_END, GalderaTransferDataFinish.newBuilder().setFileId(7).build());
        assertEquals("20180201_101010A.jpg", dvr.getPhotoFiles().get(0).getName());
        assertEquals(3, new File(ConfigStore.PHOTO_DIR, "20180201_101010A.jpg").length());

        // An end before every announced byte drops the file.
        int photos = dvr.getPhotoFiles().size();
        send(CommonParams.MSG_DATA_MD_TRANSFER_START, GalderaTransferDataStart.newBuilder().setFileId(8)
                .setDataType(GalderaTransferDataStart.DataType.Photo).setDataLen(100).setDataName("20180202_101010A.jpg").build());
        send(CommonParams.MSG_DATA_MD_TRANSFER_END, GalderaTransferDataFinish.newBuilder().setFileId(8).build());
        assertEquals(photos, dvr.getPhotoFiles().size());
        assertFalse(new File(ConfigStore.PHOTO_DIR, "20180202_101010A.jpg").exists());
    }
}
