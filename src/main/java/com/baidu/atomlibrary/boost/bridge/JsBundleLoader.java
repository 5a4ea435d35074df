/*
 * Builds loaders that read a JavaScript bundle's text from a URL, an app asset or a file and hand
 * it to a BundleCallback. The URL loader completes asynchronously through the network client. The
 * asset and file loaders read the text and call back on the calling thread before load returns.
 */
package com.baidu.atomlibrary.boost.bridge;

import android.content.Context;

import com.baidu.atomlibrary.network.NetworkClient;
import com.baidu.atomlibrary.network.NetworkResponse2;
import com.baidu.atomlibrary.network.ResponseCallback2;
import com.baidu.atomlibrary.util.FileUtils2;
import com.baidu.atomlibrary.util.LogUtils;
import com.baidu.atomlibrary.util.StreamUtils;

import java.io.IOException;
import java.util.Random;

public abstract class JsBundleLoader {
    static String TAG = "JSBundleLoader";
    public abstract void load(BundleCallback callback);

    private static String BASE_URL = "http://dev.example/~devuser/atom-native-dev/dist/";
    /**
     * The random suffix, 0 to 99999, is drawn once when the class loads, so every fromDefaultUrl
     * loader in the process requests the same URL.
     */
    private static String frameworkUrl = BASE_URL + "/framework.js?_=" + new Random().nextInt(100000);

    public static JsBundleLoader fromUrl(final String url) {
        return new JsBundleLoader() {
            @Override
            public void load(final BundleCallback callback) {
                NetworkClient.requestAsync("GET", url, null, null, null, null, new ResponseCallback2() {
                    @Override
                    public void onFailure(IOException e) {
                        LogUtils.error(TAG, e.toString());
                        // The callback still fires when the request fails, and an empty string is
                        // what signals the failure.
                        callback.onLoaded("");
                    }

                    @Override
                    public void onResponse(NetworkResponse2 response) throws IOException {
                        // The whole response body is read into one string before the callback
                        // runs.
                        String jsBundle = StreamUtils.inputStream2String(response.inputStream);
                        callback.onLoaded(jsBundle);
                    }
                });
            }
        };
    }

    public static JsBundleLoader fromAsset(final Context context, final String assetPath) {
        return new JsBundleLoader() {
            @Override
            public void load(BundleCallback callback) {
                String jsBundle = FileUtils2.readAssetToString(assetPath, context);
                callback.onLoaded(jsBundle);
            }
        };
    }

    public static JsBundleLoader fromFile(final Context context, final String filePath) {
        return new JsBundleLoader() {
            @Override
            public void load(BundleCallback callback) {
                String jsBundle = FileUtils2.readFileToString(filePath, context);
                callback.onLoaded(jsBundle);
            }
        };
    }

    public static JsBundleLoader fromDefaultUrl() {
        return JsBundleLoader.fromUrl(frameworkUrl);
    }

    public interface BundleCallback {
        void onLoaded(String jsBundle);
    }
}
