package com.baidu.iov.aiapps.core.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AiAppsUriRouterTest {

    @Test
    public void categoryLinkOpensItsTabAndOnlyTheAppsLinkIsRouted() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AiAppsUriRouter router = new AiAppsUriRouter(activity);

        router.route(Uri.parse("aiapps://iov.baidu.com/category?cat_id=3"), "launcher", null);
        Intent category = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.iov.aiapps.ui.home.HomeActivity", category.getComponent().getClassName());
        assertEquals(5, category.getIntExtra("tabPosition", -1));

        // an unreadable category id falls back to 2, the first category tab
        router.route(Uri.parse("aiapps://iov.baidu.com/category?cat_id=x"), "launcher", null);
        assertEquals(4, shadowOf(activity).getNextStartedActivity().getIntExtra("tabPosition", -1));

        router.route(Uri.parse("https://iov.baidu.com/hot"), "launcher", null);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theStartActionReachesTheEntryScreenWhichRoutesItsLink() {
        Intent start = new Intent("iov.aiapps.intent.action.START", Uri.parse("aiapps://iov.baidu.com/category?cat_id=3"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(start, 0);
        assertEquals(AiAppEntryActivity.class.getName(), info.activityInfo.name);

        AiAppEntryActivity entry = Robolectric.buildActivity(AiAppEntryActivity.class, start).create().get();
        assertEquals(5, shadowOf(entry).getNextStartedActivity().getIntExtra("tabPosition", -1));
        assertTrue(entry.isFinishing());
    }
}
