/*
 * Downloads an image over HTTP and decodes it into a Bitmap, reporting to a
 * BitmapLoader2.BitmapCallback. run() blocks the calling thread, with 10-second connect and read
 * timeouts. A null or empty URL, a connection error, a timeout or bytes that do not decode all end
 * in onFailure. The stream and the connection are released in finally whatever the outcome.
 */
package gamebox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapDownloadTask implements Runnable {
    final BitmapLoader2.BitmapCallback callback;
    final String url;

    public BitmapDownloadTask(String url2, BitmapLoader2.BitmapCallback bitmapCallback) {
        url = url2;
        callback = bitmapCallback;
    }

    @Override
    public final void run() {
        // A null or empty URL fails at once, and no connection is opened.
        if (url == null || "".equals(url)) {
            callback.onFailure();
            return;
        }
        HttpURLConnection conn = null;
        InputStream in = null;
        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.connect();
            in = conn.getInputStream();
            if (in != null) {
                // The response is read through BitmapLoader.SkippingInputStream. A null bitmap
                // means the bytes were not a decodable image.
                Bitmap bitmap = BitmapFactory.decodeStream(new BitmapLoader.SkippingInputStream(in));
                if (bitmap != null) {
                    callback.onSuccess(bitmap);
                } else {
                    callback.onFailure();
                }
            } else {
                callback.onFailure();
            }
        } catch (IOException | SecurityException e) {
            new StringBuilder("Some bad things happened!").append(url);
            callback.onFailure();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                } catch (NumberFormatException e6) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
