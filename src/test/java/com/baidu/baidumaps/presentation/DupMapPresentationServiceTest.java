package com.baidu.baidumaps.presentation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.mix.MixActionDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DupMapPresentationServiceTest {

    /** Another app's "show the map" (an action the app's start registers) binds the manifest's second-screen map service. */
    @Test
    public void mapDisplayBindsTheSecondScreenMapService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(GalderaActivity.class).setup();
        DupMapPresentationService service = Robolectric.buildService(DupMapPresentationService.class).create().get();
        ComponentName name = new ComponentName(app, DupMapPresentationService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.onBind(new Intent()));

        shadowOf(app).clearStartedServices();
        MixActionDispatcher.getInstance().dispatchActionWithParams("galdera_map_display", Map.of("display_name", "Home"));
        ShadowLooper.idleMainLooper();

        Intent bound = shadowOf(app).getNextStartedService();
        assertEquals(name.getClassName(), app.getPackageManager().resolveService(bound, 0).serviceInfo.name);
    }
}
