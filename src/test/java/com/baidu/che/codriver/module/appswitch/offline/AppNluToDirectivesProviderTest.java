package com.baidu.che.codriver.module.appswitch.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.baidu.che.codriver.module.appswitch.AppSwitchDeviceModule;
import com.baidu.che.codriver.vr2.offline.OfflineNluResult;
import com.baidu.che.codriver.vr2.parse.DirectiveParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppNluToDirectivesProviderTest {

    /** Offline "open the map": the provider's LaunchApp directive opens the map app's launcher entry. */
    @Test
    public void offlineLaunchOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName main = new ComponentName("com.baidu.naviauto", "com.baidu.naviauto.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

        AppNluToDirectivesProvider provider = new AppNluToDirectivesProvider();
        provider.loadConfig();
        List<String> directives = provider.createDirectives(new OfflineNluResult("LaunchApp",
                Map.<String, Object>of("appName", "百度地图"), null), Collections.emptyList());
        assertEquals(2, directives.size());

        new AppSwitchDeviceModule(null).handleDirective(DirectiveParser.parseDirective(directives.get(0)));
        assertEquals("com.baidu.naviauto", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // An app not in the list gives no directive.
        assertEquals(0, provider.createDirectives(new OfflineNluResult("LaunchApp",
                Map.<String, Object>of("appName", "nothing"), null), Collections.emptyList()).size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
