package gamebox;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads network images into image views off the main thread, keeping decoded bitmaps in a small
 * memory cache. A radius above zero rounds the corners; -1 shows the bitmap as it is.
 */
public final class BitmapLoader {
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BitmapLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void display(final String url, final ImageView imageView, final int radius) {
        if (imageView == null) {
            return;
        }
        imageView.setTag(url);
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            show(imageView, cached, radius);
            return;
        }
        EXECUTOR.execute(new BitmapDownloadTask(url, new BitmapLoader2.BitmapCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(final Bitmap bitmap) {
                CACHE.put(url, bitmap);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another url meanwhile.
                        if (url.equals(imageView.getTag())) {
                            show(imageView, bitmap, radius);
                        }
                    }
                });
            }
        }));
    }

    private void show(ImageView imageView, Bitmap bitmap, int radius) {
        if (radius > 0) {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
            drawable.setCornerRadius(radius);
            imageView.setImageDrawable(drawable);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * A stream whose skip always moves forward while data remains, as the bitmap decoder expects
     * from network streams that may skip fewer bytes than asked.
     */
    public static final class SkippingInputStream extends FilterInputStream {
        public SkippingInputStream(InputStream in) {
            super(in);
        }

        @Override
        public long skip(long n) throws IOException {
            long total = 0;
            while (total < n) {
                long skipped = in.skip(n - total);
                if (skipped == 0) {
                    if (read() < 0) {
                        break;
                    }
                    skipped = 1;
                }
                total += skipped;
            }
            return total;
        }
    }
}
