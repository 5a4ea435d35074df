package com.baidu.mapframework.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GlideImgManagerTest {
    private final List<String> events = new ArrayList<>();
    private Bitmap loaded;

    private GlideDownloadListener listener() {
        return new GlideDownloadListener() {
            @Override public void onStart() { events.add("start"); }
            @Override public void onSuc(Bitmap bitmap, String url) { loaded = bitmap; events.add("ok " + url); }
            @Override public void onFail() { events.add("fail"); }
        };
    }

    private void load(Context context, String url, ImageView view) throws InterruptedException {
        int before = events.size();
        GlideImgManager.loadImage(context, url, view, false, true, listener(), 0, 0);
        long end = System.currentTimeMillis() + 10000;
        while (events.size() < before + 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aBitmapLoadTellsItsListenerTheBitmapOfTheUrlOrTheFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File png = new File(context.getCacheDir(), "poi.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 30));

        load(context, png.getAbsolutePath(), view);
        assertEquals("[start, ok " + png.getAbsolutePath() + "]", events.toString());
        assertNotNull(loaded);
        assertTrue(view.getDrawable() != null);

        load(context, new File(context.getCacheDir(), "none.png").getAbsolutePath(), view);
        assertEquals("fail", events.get(events.size() - 1));
    }
}
