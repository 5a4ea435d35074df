package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import com.baidu.carlife.view.AdapterGridLayout;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreServiceFragmentTest {

    /** Home's service page (next to the first screen): the help video card opens the tutorial videos (624). */
    @Test
    public void helpVideoCardOpensTheTutorials() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        fm.showFragment(531, null);
        ShadowLooper.idleMainLooper();
        View services = null;
        for (Fragment page : fm.getCurrentFragment().getChildFragmentManager().getFragments()) {
            if (page instanceof MoreServiceFragment) {
                services = page.getView();
            }
        }
        ArrayList<View> found = new ArrayList<>();
        services.findViewsWithText(found, "帮助视频", View.FIND_VIEWS_WITH_TEXT);
        View card = found.get(0);
        for (ViewParent p = card.getParent(); !(p instanceof AdapterGridLayout); p = p.getParent()) {
            card = (View) p;
        }
        card.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(624, fm.getCurrentFragmentType());
    }
}
