package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.baidu.carlife.PermissionActivity;
import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.navisdk.comapi.offlinedata.BNOfflineDataManager;
import com.baidu.navisdk.comapi.routeplan.RoutePlanParams;
import com.baidu.navisdk.model.datastruct.OfflineDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchNewFragment2Test {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The start opens the launch screen; until the privacy is agreed it brings the privacy page, whose agree opens home. */
    @Test
    public void theLaunchAsksForThePrivacyAgreementThenOpensHome() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app); // one process, one app: the global context is this test's app
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        assertTrue(activity.getNaviFragmentManager().getCurrentFragment() instanceof LaunchNewFragment2);
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());

        PermissionActivity privacy = Robolectric.buildActivity(PermissionActivity.class, next).setup().get();
        privacy.findViewById(R.id.privacy_agree_btn).performClick();
        idle();
        assertTrue(GaldeRaSettings.getInstance().isPermissionGranted());
        assertTrue(privacy.isFinishing());
        assertTrue(activity.getNaviFragmentManager().getCurrentFragment() instanceof HomeNewFragment3);
    }

    /**
     * A later start, with the agreement stored, opens home without the privacy page; with the location granted it
     * starts the engine and the update of offline data that has a newer version.
     */
    @Test
    public void aStartWithTheAgreementStoredSkipsThePrivacyPage() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaContext.reset(app);
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int province = RoutePlanParams.mProvince.length - 1;
        BNOfflineDataManager.getInstance().onProvinceDataDownloaded(province);
        OfflineDataInfo data = BNOfflineDataManager.getInstance().getDataInfoByProvinceId(province);
        data.mTaskStatus = 10; // the engine offers a newer version
        data.mIsNewVer = true;
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        idle();
        assertTrue(activity.getNaviFragmentManager().getCurrentFragment() instanceof HomeNewFragment3);
        assertEquals(11, data.mTaskStatus);
        BNOfflineDataManager.getInstance().removeProvinceData(province);
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(next.getComponent()).contains(PermissionActivity.class.getName()));
        }
    }
}
