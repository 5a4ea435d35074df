package com.baidu.navisdk.util.navimageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Pictures load into their views as the display options say: cached in memory once read, a failure picture else. */
@RunWith(RobolectricTestRunner.class)
public class BNImageLoaderTest {
    @Test
    public void loadsFromTheFileThenFromMemoryAndShowsTheFailurePicture() throws Exception {
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BNDisplayImageOptions options = new BNDisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.nsdk_ugc_default_pic).syncLoading(true).build();
        final List<String> events = new ArrayList<>();
        BNImageLoadingListener listener = new BNImageLoadingListener() {
            @Override public void onLoadingStarted(String uri, View view) { events.add("start"); }
            @Override public void onLoadingFailed(String uri, View view, String reason) { events.add("failed"); }
            @Override public void onLoadingComplete(String uri, View view, Bitmap image, int from) {
                events.add("done " + from + " " + image.getWidth());
            }
        };
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());

        BNImageLoader.getInstance().displayImage(png.getPath(), view, options, listener);
        BNImageLoader.getInstance().displayImage(png.getPath(), view, options, listener);
        assertEquals("[start, done " + BNImageLoader.FROM_DISK + " 4, start, done " + BNImageLoader.FROM_MEMORY + " 4]",
                events.toString());

        events.clear();
        view.setImageDrawable(null);
        BNImageLoader.getInstance().displayImage("file:///no/such/picture.png", view, options, listener);
        assertEquals("[start, failed]", events.toString());
        assertNotNull(view.getDrawable());

        view.setImageDrawable(null);
        BNImageLoader.getInstance().displayImage("", view,
                new BNDisplayImageOptions.Builder().showImageOnLoading(0).syncLoading(true).build(), null);
        assertNull(view.getDrawable());
    }
}
