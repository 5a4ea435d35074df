package com.baidu.carlife.logic.updatepackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.clientupdate.download.Download;
import com.baidu.clientupdate.download.DownloadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PackageUpdateBroadReceiverTest {

    private static Intent intent(String action, long id, DownloadState state, long done) {
        Download d = new Download();
        d.mId = id;
        d.mFileName = "galdera.apk";
        d.mCurrentLength = done;
        d.mFileLength = 4096;
        d.setState(state);
        return new Intent(action).putExtra("download", d).putExtra("progress", 50);
    }

    @Test
    public void downloadBroadcastsReachTheUpdateManagersHandler() {
        final List<Message> got = new ArrayList<>();
        PackageUpdateBroadReceiver receiver = new PackageUpdateBroadReceiver(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(Message.obtain(msg));
            }
        });
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                intent("com.baidu.clientupdate.download.PROGRESS_CHANGE", 9, DownloadState.DOWNLOADING, 2048));
        // A cancel keeps the id the last progress gave; a finish names the file.
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                intent("com.baidu.clientupdate.download.STATUS_CHANGE", 10, DownloadState.CANCEL, 0));
        assertEquals(9, receiver.getDownloadId());
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                intent("com.baidu.clientupdate.download.STATUS_CHANGE", 11, DownloadState.FINISH, 4096));
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.baidu.clientupdate.RSA.STATUS_FAIL"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(4, got.size());
        assertEquals(PackageUpdateBroadReceiver.MSG_PROGRESS, got.get(0).what);
        assertEquals(50, got.get(0).arg1);
        assertEquals(2048, got.get(0).arg2);
        assertEquals(PackageUpdateBroadReceiver.MSG_CANCEL, got.get(1).what);
        assertEquals(PackageUpdateBroadReceiver.MSG_FINISH, got.get(2).what);
        assertEquals("galdera.apk", got.get(2).obj);
        assertEquals(PackageUpdateBroadReceiver.MSG_RSA_FAIL, got.get(3).what);
        assertNull(got.get(3).obj);
        assertEquals(11, receiver.getDownloadId());
    }
}
