package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaContext;
import com.baidu.galdera.core.GaldeRaSettings;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The home first screen's cards, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The map card opens the navigation map (17); the favourites button opens the favourites (306). */
    @Test
    public void mapCardAndFavouritesOpenTheirScreens() {
        GaldeRaContext.reset(RuntimeEnvironment.getApplication());
        GaldeRaSettings.getInstance().setLaunchPrivacyAgreed(true);
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        idle();
        assertEquals(531, fm.getCurrentFragmentType());

        fm.getCurrentFragment().getView().findViewById(R.id.hole_block).performClick();
        idle();
        assertEquals(17, fm.getCurrentFragmentType());

        fm.showFragment(531, null);
        idle();
        fm.getCurrentFragment().getView().findViewById(R.id.img_favorites).performClick();
        idle();
        assertEquals(306, fm.getCurrentFragmentType());
    }
}
