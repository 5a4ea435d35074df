package com.baidu.galdera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.baidu.baidumaps.base.localmap.LocalMapNotifier;
import com.baidu.carlife.core.TouchMessageDispatcher;
import com.baidu.carlife.core.connect.ConnectMessage;
import com.baidu.galdera.core.AppContext;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.navi.fragment.BaseFragment;
import com.baidu.navi.fragment.ChooseOfflineMapFragment;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.platform.comapi.JNIInitializer;

import android.os.Looper;

import com.baidu.carlife.logic.AgreePrivacyReceiver;
import com.baidu.che.codriver.dcs.InitService;
import com.baidu.che.codriver.ui.SwanActivity;
import com.baidu.che.codriver.ui.VrActivityManager;
import com.baidu.xiaoduos.scenesdk.SceneClient;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.galdera.core.screen.input.TouchManager;
import com.baidu.galdera.protobuf.GalderaCarHardKeyCodeProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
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

    /** The mirror page (608) gives the focus to the bottom bar and, with no car connected, leaves at once. */
    @Test
    public void theMirrorPageLeavesWhenNoCarIsConnected() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        int below = fm.getCurrentFragmentType();
        assertTrue(fm.showFragment(608, null) instanceof com.baidu.galdera.apps.AppPageFragment);
        assertEquals(below, fm.getCurrentFragmentType());
    }

    /** Back on the home screen asks whether to leave the app (no dialog shows before: the holders start hidden); back again closes the dialog. */
    @Test
    public void backOnHomeAsksWhetherToLeave() {
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(531, activity.getNaviFragmentManager().getCurrentFragmentType());
        assertFalse(activity.getmViewWrapper().isDialogShown());
        activity.onBackPressed();
        assertTrue(activity.getmViewWrapper().getTopDialog() instanceof com.baidu.galdera.view.dialog.CommonDialog);
        activity.onBackPressed(); // back again closes the dialog
        assertFalse(activity.getmViewWrapper().isDialogShown());
    }

    /** Tapping the offline map download's notification starts the launcher, which opens the download chooser (97) over home. */
    @Test
    public void offlineMapNotificationOpensTheDownloadChooser() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        LocalMapNotifier.getInstance(app).showProgressNotif(app, "Shanghai", 37);
        Notification progress = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1);
        Intent tap = shadowOf(progress.contentIntent).getSavedIntent();

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.getNaviFragmentManager().getCurrentFragment() instanceof ChooseOfflineMapFragment);
        activity.onBackPressed();
        assertEquals(531, activity.getNaviFragmentManager().getCurrentFragmentType());
    }

    @Test
    public void toastUtilShowsOnTheMainScreensToastText() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        android.widget.TextView text = activity.findViewById(R.id.activity_main_toast_text);
        com.baidu.galdera.util.ToastUtil.showToast("Saved");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Saved", text.getText().toString());
    }

    /** The start asks for the voice service; it comes up only once the privacy is agreed. */
    @Test
    public void theVoiceServiceStartsOnceThePrivacyIsAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(false);
        Robolectric.buildActivity(GalderaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(startedServices(app).contains(InitService.class.getName()));

        AgreePrivacyReceiver.sendAgreedPrivacyBroadcast(app);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(startedServices(app).contains(InitService.class.getName()));
    }

    /** The start does the co-driver's start-up: the scene SDK connects and the voice's mini-app pages are tracked. */
    @Test
    public void theStartRunsTheCoDriversStartUp() {
        SceneClient.getInstance().setInit(false); // an earlier test's start connected it
        Robolectric.buildActivity(GalderaActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SceneClient.getInstance().isInit());
        SwanActivity page = Robolectric.buildActivity(SwanActivity.class).create().get();
        assertSame(page, VrActivityManager.currentActivity());
    }

    /** The car's map key opens the map (17); its home key brings home back (531). */
    @Test
    public void theCarsKeysOpenTheMapAndHome() {
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        carKey(11);
        assertEquals(17, fm.getCurrentFragmentType());
        carKey(30);
        assertEquals(531, fm.getCurrentFragmentType());
    }

    private static void carKey(int code) { // as the link hands a key of the car to the screens
        ConnectMessage key = new ConnectMessage(false);
        key.setData(GalderaCarHardKeyCodeProto.GalderaCarHardKeyCode.newBuilder().setKeycode(code).build());
        TouchMessageDispatcher.dispatchWithPayloadOnly(TouchManager.MSG_TOUCH_CAR_HARD_KEY_CODE, key);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static java.util.List<String> startedServices(Application app) { // the music service also starts with the app
        java.util.List<String> names = new java.util.ArrayList<>();
        for (android.content.Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent() != null) { // the scene SDK's bind names its service by action
                names.add(intent.getComponent().getClassName());
            }
        }
        return names;
    }
}
