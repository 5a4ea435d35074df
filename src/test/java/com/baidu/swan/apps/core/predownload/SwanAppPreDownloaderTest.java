package com.baidu.swan.apps.core.predownload;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.swan.apps.storage.prefs.SwanAppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Pre-downloading a mini app: the id and network-switch checks (off, on, Wi-Fi only), and the package server's answer (none here). */
@RunWith(RobolectricTestRunner.class)
public class SwanAppPreDownloaderTest {

    @Test
    public void appWithoutPackageFailsAndEmptyIdIsInvalid() {
        List<String> got = new ArrayList<>();
        SwanAppPreDownloader.preDownloadSwanAppWithScene(null, "", record(got), "-1", "swan");
        SwanAppPreDownloader.preDownloadSwanAppWithScene("7", "app1", record(got), "-1", "swan");
        assertEquals("[invalid, failure 3]", got.toString());
    }

    @Test
    public void wifiOnlySwitchBlocksAndClickSkipsDownload() {
        SwanAppPreferences.getInstance().putString(SwanAppPreDownloader.keyNetworkSwitch, "2");
        List<String> got = new ArrayList<>();
        SwanAppPreDownloader.preDownloadSwanAppWithCallback("app2", null, "1", record(got));
        SwanAppPreDownloader.preDownloadSwanAppByFeed("app3", "swangame", null, false, null, record(got));
        SwanAppPreDownloader.preDownloadSwanAppByFeed("app4", "swan", null, true, null, record(got));
        assertEquals("[failure 6, failure 6, success]", got.toString());
    }

    @Test
    public void onWifiTheOffSwitchBlocksAndWifiOnlyDownloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        List<String> got = new ArrayList<>();
        SwanAppPreferences.getInstance().putString(SwanAppPreDownloader.keyNetworkSwitch, "0");
        SwanAppPreDownloader.preDownloadSwanAppWithScene("7", "app5", record(got), "-1", "swan");
        SwanAppPreferences.getInstance().putString(SwanAppPreDownloader.keyNetworkSwitch, "2");
        SwanAppPreDownloader.preDownloadSwanAppWithScene("7", "app6", record(got), "-1", "swan");
        assertEquals("[failure 6, failure 3]", got.toString());
    }

    private static SwanAppPreDownloader.PreDownloadCallback record(List<String> got) {
        return new SwanAppPreDownloader.PreDownloadCallback() {
            public void onInvalidId() { got.add("invalid"); }
            public void onSuccess() { got.add("success"); }
            public void onFailure(int reason) { got.add("failure " + reason); }
        };
    }
}
