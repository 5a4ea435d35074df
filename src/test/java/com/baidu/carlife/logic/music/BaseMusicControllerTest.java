package com.baidu.carlife.logic.music;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.baidu.galdera.GalderaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A music app's list that becomes ready after its login brings the app up through the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class BaseMusicControllerTest {

    @Test
    public void aListReadyAfterLoginBringsTheAppUp() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(GalderaActivity.class).setup();
        QQMusicDataSource source = new QQMusicDataSource(app, "com.tencent.qqmusic");
        source.mMusicType = BaseMusicController.TYPE_THREE;
        source.primaryListState = 1;
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened
        }
        source.setPrimaryListState(2);
        ShadowLooper.idleMainLooper();
        assertEquals(GalderaActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
