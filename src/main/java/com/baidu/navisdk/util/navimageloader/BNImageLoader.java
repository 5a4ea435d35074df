package com.baidu.navisdk.util.navimageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.util.common.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures (http/https addresses, file:// addresses or plain file paths) into image views, as the options
 * say: a loading picture first, memory and disk caches, a failure picture, and the listener told of start, failure
 * or completion. Loads run on a worker thread (unless the options ask for a synchronous load) and the result is
 * shown on the options' handler, else on the main thread.
 */
public class BNImageLoader {
    public static final int FROM_URL = 1;
    public static final int FROM_DISK = 2;
    public static final int FROM_MEMORY = 3;

    private static final BNImageLoader INSTANCE = new BNImageLoader();

    private final LruCache<String, Bitmap> mMemory = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private final ExecutorService mWorker = Executors.newFixedThreadPool(2);
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public static BNImageLoader getInstance() {
        return INSTANCE;
    }

    /** The default way a loaded picture is shown: set as the view's bitmap. */
    public BNBitmapDisplayer createBitmapDisplayer() {
        return new BNBitmapDisplayer() {
            @Override
            public void display(Bitmap bitmap, ImageView view, int from) {
                view.setImageBitmap(bitmap);
            }
        };
    }

    public void displayImage(String uri, ImageView view) {
        displayImage(uri, view, null, null);
    }

    public void displayImage(String uri, ImageView view, BNDisplayImageOptions options) {
        displayImage(uri, view, options, null);
    }

    public void displayImage(final String uri, final ImageView view, BNDisplayImageOptions options,
                             final BNImageLoadingListener listener) {
        final BNDisplayImageOptions opts = options != null ? options : BNDisplayImageOptions.createSimple();
        if (view != null && opts.shouldShowImageOnLoading()) {
            view.setImageDrawable(opts.getImageOnLoading());
        }
        if (listener != null) {
            listener.onLoadingStarted(uri, view);
        }
        Bitmap cached = opts.isCacheInMemory() && uri != null ? mMemory.get(uri) : null;
        if (cached != null) {
            finish(uri, view, opts, listener, cached, FROM_MEMORY, null);
            return;
        }
        Runnable load = new Runnable() {
            @Override
            public void run() {
                String[] failure = new String[1];
                int[] from = new int[1];
                final Bitmap bitmap = load(uri, opts, from, failure);
                final int source = from[0];
                final String reason = failure[0];
                Runnable show = new Runnable() {
                    @Override
                    public void run() {
                        finish(uri, view, opts, listener, bitmap, source, reason);
                    }
                };
                if (opts.isSyncLoading()) {
                    show.run();
                } else {
                    (opts.getHandler() != null ? opts.getHandler() : mMain).post(show);
                }
            }
        };
        if (opts.isSyncLoading()) {
            load.run();
        } else {
            mWorker.execute(load);
        }
    }

    private void finish(String uri, ImageView view, BNDisplayImageOptions opts, BNImageLoadingListener listener,
                        Bitmap bitmap, int from, String failure) {
        if (bitmap == null) {
            if (view != null && opts.shouldShowImageOnFail()) {
                view.setImageDrawable(opts.getImageOnFail());
            }
            if (listener != null) {
                listener.onLoadingFailed(uri, view, failure);
            }
            return;
        }
        if (view != null && opts.getDisplayer() != null) {
            opts.getDisplayer().display(bitmap, view, from);
        }
        if (listener != null) {
            listener.onLoadingComplete(uri, view, bitmap, from);
        }
    }

    private Bitmap load(String uri, BNDisplayImageOptions opts, int[] from, String[] failure) {
        if (uri == null || uri.isEmpty()) {
            failure[0] = "no image address";
            return null;
        }
        Bitmap bitmap;
        String scheme = Uri.parse(uri).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            File disk = diskFile(uri);
            bitmap = disk != null && opts.isCacheOnDisk() && disk.exists()
                    ? BitmapFactory.decodeFile(disk.getPath()) : null;
            from[0] = FROM_DISK;
            if (bitmap == null) {
                bitmap = download(uri, opts.isCacheOnDisk() ? disk : null, failure);
                from[0] = FROM_URL;
            }
        } else {
            String path = "file".equalsIgnoreCase(scheme) ? Uri.parse(uri).getPath() : uri;
            bitmap = path != null && new File(path).isFile() ? BitmapFactory.decodeFile(path) : null;
            from[0] = FROM_DISK;
            if (bitmap == null) {
                failure[0] = "cannot decode " + path;
            }
        }
        if (bitmap != null && opts.isCacheInMemory()) {
            mMemory.put(uri, bitmap);
        }
        return bitmap;
    }

    private File diskFile(String uri) {
        if (BNContextManager.getInstance().getApplicationContext() == null) {
            return null;
        }
        File dir = new File(BNContextManager.getInstance().getApplicationContext().getCacheDir(), "navi_images");
        return new File(dir, MD5.toMD5(uri));
    }

    private Bitmap download(String uri, File disk, String[] failure) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                failure[0] = "HTTP " + connection.getResponseCode();
                return null;
            }
            byte[] data;
            try (InputStream in = connection.getInputStream()) {
                java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream();
                byte[] chunk = new byte[8192];
                int n;
                while ((n = in.read(chunk)) > 0) {
                    buffer.write(chunk, 0, n);
                }
                data = buffer.toByteArray();
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                failure[0] = "not a picture";
                return null;
            }
            if (disk != null && (disk.getParentFile().isDirectory() || disk.getParentFile().mkdirs())) {
                try (OutputStream out = new FileOutputStream(disk)) {
                    out.write(data);
                } catch (Exception e) {
                    disk.delete();
                }
            }
            return bitmap;
        } catch (Exception e) {
            failure[0] = e.toString();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
