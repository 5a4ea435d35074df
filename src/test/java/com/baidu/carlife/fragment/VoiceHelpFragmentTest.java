package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.ContentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Voice help (screen 641): one row per command group from the help arrays, and only one group open at a time. */
@RunWith(RobolectricTestRunner.class)
public class VoiceHelpFragmentTest {

    @Test
    public void groupsComeFromTheArraysAndOpeningOneClosesTheOther() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        ContentFragment screen = activity.getNaviFragmentManager().showFragment(641, null);
        shadowOf(Looper.getMainLooper()).idle();

        ExpandableListView list = screen.getView().findViewById(R.id.help_expendlistview);
        String[] titles = activity.getResources().getStringArray(R.array.voice_help_types);
        assertEquals(titles.length, list.getExpandableListAdapter().getGroupCount());
        TextView title = (TextView) list.getExpandableListAdapter().getGroupView(1, false, null, list)
                .findViewById(R.id.group_text);
        assertEquals(titles[1], title.getText().toString());

        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    /** Opened by a voice command while the app was not in front: leaving the page goes back to the app before. */
    @Test
    public void pageOpenedByVoiceGoesBackToThePreviousAppWhenClosed() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getmViewWrapper().getPresenter().openSkillCenter();
        shadowOf(Looper.getMainLooper()).idle();
        ContentFragment screen = activity.getNaviFragmentManager().getCurrentFragment();
        assertEquals(641, screen.getType());

        screen.back();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
