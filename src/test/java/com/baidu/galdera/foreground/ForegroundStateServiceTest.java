package com.baidu.galdera.foreground;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ForegroundStateServiceTest {

    @Test
    public void activitiesOfTheProcessReportToTheServiceWhichTellsForeground() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo();
        main.pid = Process.myPid();
        main.processName = "com.baidu.galdera";
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(main));
        // The system's part of bindService: the service declared in the manifest answers the bind.
        ForegroundStateService service = Robolectric.buildService(ForegroundStateService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ForegroundStateService.class), service.onBind(null));

        ForegroundChecker.install(app, new String[]{"com.baidu.galdera:other"});
        assertTrue(ForegroundChecker.getInstance() == null); // not one of the bound processes

        ForegroundChecker.install(app, new String[]{"com.baidu.galdera"});
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        shadowOf(Looper.getMainLooper()).idle(); // the bind is answered; the pending start is sent
        assertTrue(ForegroundChecker.getInstance().isForeground());
        activity.resume().pause().stop();
        assertFalse(ForegroundChecker.getInstance().isForeground());
    }
}
