package com.baidu.galdera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.platform.comapi.JNIInitializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalderaActivityTest {

    @Test
    public void appStartsFromTheManifestAndOpensTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaiduNaviApplication);
        assertSame(app, BaiduNaviApplication.getInstance());
        assertNotNull(AppContext.getInstance());
        assertNotNull(GaldeRaContext.getInstance());
        assertSame(app, JNIInitializer.getCachedContext());

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        assertTrue(found.get(0).activityInfo.name.equals(GalderaActivity.class.getName()));

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        assertSame(activity, BaseFragment.getNaviActivity());
        assertNotNull(activity.getNaviFragmentManager());
        assertTrue(GalderaActivity.isResume);
    }
}
