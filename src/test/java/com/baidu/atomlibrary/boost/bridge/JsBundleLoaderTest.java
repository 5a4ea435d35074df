package com.baidu.atomlibrary.boost.bridge;

import static org.junit.Assert.assertEquals;

import com.baidu.atomlibrary.network.DownloadCallback;
import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkProvider;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.ResponseCallback2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsBundleLoaderTest {

    @After
    public void reset() {
        NetworkClient.setProvider(null);
    }

    @Test
    public void aFailedDownloadStillCallsBackWithNoBundle() {
        NetworkClient.setProvider(new NetworkProvider() {
            public void requestAsync(String method, String url, Map<String, String> headers, String body,
                    InputStream bodyStream, Object tag, ResponseCallback2 listener) {
                listener.onFailure(new IOException("offline"));
            }
            public NetworkResponse2 requestSync(String method, String url, Map<String, String> headers,
                    String body, InputStream bodyStream, Object tag) {
                return null;
            }
            public void downloadFile(String url, DownloadCallback callback) { }
        });
        final String[] got = {null};
        JsBundleLoader.fromUrl("http://example.com/framework.js").load(js -> got[0] = js);
        assertEquals("", got[0]);
    }
}
