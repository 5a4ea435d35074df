package com.baidu.carlife.music.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;

import com.baidu.carlife.music.qqaidl.util.QPlayController;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.music.MusicDataManager;
import com.baidu.galdera.music.service.MusicPlayService;
import com.tencent.qqmusic.third.api.contract.QQMusicApiStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The music screen's source picker opens the QQ page; its sync button binds the phone's QQ Music and syncs. */
@RunWith(RobolectricTestRunner.class)
public class QQMusicFragmentTest {

    private static void run() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pickingQqAndSyncingBindsThePhonesMusicApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.qqmusic";
        installed.versionCode = 2409;
        shadowOf(app.getPackageManager()).installPackage(installed);
        QQMusicApiStandIn phoneApp = new QQMusicApiStandIn();
        phoneApp.verifyCaller();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.tencent.qqmusic.third.api.QQMusicApiService").setPackage("com.tencent.qqmusic"),
                new ComponentName("com.tencent.qqmusic", "QQMusicApiService"), phoneApp);
        MusicPlayService service = Robolectric.setupService(MusicPlayService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicPlayService.class), service.onBind(null));
        MusicDataManager.INSTANCE.init(app);

        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.findViewById(R.id.iv_music).performClick();
        ShadowLooper.idleMainLooper();
        View screen = activity.getNaviFragmentManager().getCurrentFragment().getView();
        screen.findViewById(R.id.music_source_layout).performClick();
        run();
        ListView sources = activity.findViewById(R.id.lv_menu);
        sources.performItemClick(null, 1, 1);
        run();
        screen.findViewById(R.id.common_tip_view).performClick();
        run();
        assertTrue(QPlayController.INSTANCE.isBindSynced());
    }
}
