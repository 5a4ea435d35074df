package com.baidu.galdera.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push setting (screen 665): on by default outside mix mode; a row tap turns it off and stores it. */
@RunWith(RobolectricTestRunner.class)
public class PushSettingFragmentTest {

    @Test
    public void defaultsOnAndRowTapStoresOff() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        activity.getNaviFragmentManager().showFragment(665, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        CompoundButton sw = view.findViewById(R.id.switch_plate_control);
        assertTrue(sw.isChecked());
        view.findViewById(R.id.rl_control_plate).performClick();
        assertFalse(sw.isChecked());
        assertFalse(PreferenceUtil2.getInstance().getBoolean("navi_setting_push", true));
    }
}
