package com.baidu.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NaviFragmentManagerTest {

    public static class Screen extends ContentFragment {
        boolean consumeBack;
        View viewAtFocusSetup;
        Bundle restoredWith;

        @Override
        protected void onRestoreView() {
            restoredWith = mBackBundle;
        }

        @Override
        public void onInitFocusAreas() {
            viewAtFocusSetup = getView();
        }

        @Override
        protected View onCreateContentView(LayoutInflater inflater) {
            return new TextView(inflater.getContext());
        }

        @Override
        protected void onInitView() {
        }

        @Override
        public boolean onBackPressed() {
            return consumeBack;
        }
    }

    private NaviFragmentManager manager;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        activity.setContentView(container);
        manager = new NaviFragmentManager(activity, container.getId()) {
            @Override
            protected ContentFragment createFragment(int type) {
                return type > 0 ? new Screen() : null;
            }
        };
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A screen sets up its hard-key focus areas over its own views, so they must exist when it is shown. */
    @Test
    public void aShownScreenHasItsViewsWhenItSetsUpFocus() {
        Screen screen = (Screen) manager.showFragment(515, null);
        assertTrue(screen.viewAtFocusSetup != null);
    }

    @Test
    public void backWalksDownTheStackAndHandsOverTheBundle() {
        manager.showFragment(531, null);
        ContentFragment second = manager.showFragment(544, null);
        manager.showFragment(549, null);
        idle();
        assertEquals(549, manager.getCurrentFragmentType());

        Bundle result = new Bundle();
        assertTrue(manager.back(result));
        idle();
        assertSame(second, manager.getCurrentFragment());
        assertSame(result, second.mBackBundle);
        assertSame("the screen shown again restores itself from it (a picker's answer)", result,
                ((Screen) second).restoredWith);
        assertTrue(second.isVisible());

        manager.showFragment(578, null);
        manager.backTo(531, null);
        idle();
        assertEquals(531, manager.getCurrentFragmentType());
        assertEquals(1, manager.getFragmentCount());
        assertFalse("the last screen stays", manager.back());
        assertNull("an unknown number opens nothing", manager.showFragment(-7, null));
    }

    @Test
    public void topScreenMayKeepTheBackKey() {
        manager.showFragment(531, null);
        Screen top = (Screen) manager.showFragment(553, null);
        idle();
        top.consumeBack = true;
        assertTrue(manager.onBackPressed());
        assertEquals(553, manager.getCurrentFragmentType());
        top.consumeBack = false;
        assertTrue(manager.onBackPressed());
        assertEquals(531, manager.getCurrentFragmentType());
    }
}
