package com.baidu.carlife.util.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.sdk.GaldeRaSdk;
import com.baidu.navisdk.module.init.BNInitManager;
import com.baidu.navisdk.ui.search.INavSearchResponse;
import com.baidu.navisdk.ui.search.NavPoiSearcherWrapper;
import com.baidu.navisdk.ui.search.model.NavPoiResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInitializerTest {
    private List<NavPoiResult> found;

    /** The launcher runs the start-up sequence; the launch screen then starts the engine, whose place search answers. */
    @Test
    public void theStartRunsTheStartUpSequenceAndTheEngine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        GaldeRaSdk.getInstance().setSdkReady(false);
        NavPoiSearcherWrapper.INSTANCE.setSearcher(null);
        Field engine = BNInitManager.class.getDeclaredField("sInstance"); // a fresh process: the engine is not up
        engine.setAccessible(true);
        engine.set(null, null);

        ActivityController<GalderaActivity> start = Robolectric.buildActivity(GalderaActivity.class).create();
        assertTrue(GaldeRaSdk.getInstance().isSdkReady()); // the launcher's create ran the start-up sequence
        start.start().postCreate(null).resume().visible();
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        NavPoiSearcherWrapper.INSTANCE.search("gas station", new INavSearchResponse() {
            @Override
            public void onSearchComplete(List<NavPoiResult> results) {
                found = results;
            }

            @Override
            public void onSearchError(int errorCode, String resultDataType) {
            }
        });
        for (int i = 0; i < 500 && found == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, found.size());
    }
}
