package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.GaldeRaSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** First-start guide (screen 516): two intro pages lead to the car page; "no car" finishes the guide and opens home. */
@RunWith(RobolectricTestRunner.class)
public class LaunchGuideFragmentTest {

    @Test
    public void introLeadsToTheCarPageAndNoCarOpensHome() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        View view = openGuide(activity);

        view.findViewById(R.id.iv_page_1_right).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.launch_guide_first_page_2).getVisibility());
        view.findViewById(R.id.iv_page_2_enter).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.frag_launch_second_layout).getVisibility());
        view.findViewById(R.id.launch_guide_car_info_no_car).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GaldeRaSettings.getInstance().isHadCompleteCarSelectPage());
        assertEquals(531, activity.getNaviFragmentManager().getCurrentFragmentType());
    }

    /** A tap on the intro page outside its arrows goes on to the car page, as the auto click does. */
    @Test
    public void tapOnTheIntroOpensTheCarPage() {
        View view = openGuide(Robolectric.buildActivity(GalderaActivity.class).setup().get());

        view.findViewById(R.id.frag_launch_first_layout).performClick();
        assertEquals(View.INVISIBLE, view.findViewById(R.id.frag_launch_first_layout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.frag_launch_second_layout).getVisibility());
    }

    private static View openGuide(GalderaActivity activity) {
        GaldeRaSettings.getInstance().setHadCompleteCarSelectPage(false);
        Bundle first = new Bundle();
        first.putBoolean("firstEnter", true);
        activity.getNaviFragmentManager().showFragment(516, first);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getNaviFragmentManager().getCurrentFragment().getView();
    }
}
