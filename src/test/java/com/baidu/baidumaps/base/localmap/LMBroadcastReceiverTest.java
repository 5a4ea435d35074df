package com.baidu.baidumaps.base.localmap;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class LMBroadcastReceiverTest {

    /** A download's result shows after its progress; once tapped (the manifest's receiver hears it) a refresh no longer brings it back. */
    @Test
    public void aTappedResultIsNotShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager shown = shadowOf(manager);
        LocalMapNotifier notifier = LocalMapNotifier.getInstance(app);
        notifier.showProgressNotif(app, "Beijing", 37);
        notifier.showResultNotif("Beijing: done");
        Notification result = shown.getNotification(3);
        assertNotNull(result);

        manager.cancel(3); // it cancels itself on the tap
        result.contentIntent.send();
        ShadowLooper.idleMainLooper();
        notifier.showResultNotif("Beijing: done");
        assertNull(shown.getNotification(3));
    }
}
