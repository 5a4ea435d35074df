package com.baidu.galdera.utils.glide;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** The image loader decodes a stored picture into the size asked for, keeping its shape. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlideImgManagerTest {

    @Test
    public void fileIsDecodedToFitTheRequestedSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Bitmap source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.RED);
        File file = new File(context.getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // The synchronous loads must not run on the main thread.
        ExecutorService worker = Executors.newSingleThreadExecutor();
        Callable<Bitmap> load = () -> GlideImgManager.loadBitmapSyncFile(context, file, 50, 50);
        Bitmap bitmap = worker.submit(load).get(20, TimeUnit.SECONDS);
        worker.shutdown();

        assertEquals(50, bitmap.getWidth());
        assertEquals(25, bitmap.getHeight());
        assertEquals(Color.RED, bitmap.getPixel(10, 10));
    }
}
