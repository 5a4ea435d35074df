package com.baidu.swan.apps.core.predownload;

import static org.junit.Assert.assertEquals;

import com.baidu.swan.apps.storage.prefs.SwanAppPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pre-downloading a mini app: the id and network-switch checks, and the package server's answer (none here). */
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

    private static SwanAppPreDownloader.PreDownloadCallback record(List<String> got) {
        return new SwanAppPreDownloader.PreDownloadCallback() {
            public void onInvalidId() { got.add("invalid"); }
            public void onSuccess() { got.add("success"); }
            public void onFailure(int reason) { got.add("failure " + reason); }
        };
    }
}
