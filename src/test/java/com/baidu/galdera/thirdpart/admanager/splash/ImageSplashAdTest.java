package com.baidu.galdera.thirdpart.admanager.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageSplashAdTest {

    @Test
    public void noAdServerAnswers_launchIsToldTheImageAdFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] failed = {-1};
        final boolean[] offered = {false};
        ImageSplashAd.requestAd(activity, new SplashAd.AdLoadListener() {
            @Override
            public void onAdFailed(int type) {
                failed[0] = type;
            }

            @Override
            public boolean offer(int type, SplashAd ad) {
                offered[0] = true;
                return true;
            }
        });
        long end = System.currentTimeMillis() + 15000;
        while (failed[0] == -1 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(ImageSplashAd.TYPE_IMAGE, failed[0]);
        assertEquals(false, offered[0]);
    }
}
