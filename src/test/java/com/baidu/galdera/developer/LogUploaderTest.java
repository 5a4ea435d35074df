package com.baidu.galdera.developer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.iov.log.net.callback.UpLoadProgressCallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The developer page's log upload: it starts only with log files present and a network up. */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    @Test
    public void anUploadStartsOnlyWithLogFilesAndANetwork() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        String[] heard = {null};
        UpLoadProgressCallBack callBack = new UpLoadProgressCallBack() {
            @Override
            public void onUpLoadSuccess() {
                heard[0] = "ok";
            }

            @Override
            public void onUpLoadFail(String reason) {
                heard[0] = reason;
            }
        };
        LogUploader uploader = LogUploader.getInstance();
        assertFalse(uploader.upload(callBack));

        File dir = new File(app.getExternalCacheDir(), "debugLog");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "link.log").toPath(), "connected".getBytes(StandardCharsets.UTF_8));
        ShadowConnectivityManager network =
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        network.setActiveNetworkInfo(null);
        assertFalse(uploader.upload(callBack));
        assertNull(heard[0]);

        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(uploader.upload(callBack));
        assertNotNull(heard[0]);
    }
}
