package com.baidu.carlife.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.carlife.R;
import com.baidu.carlife.util.PreferenceUtil2;
import com.baidu.galdera.GalderaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Side bar setting (screen 681): the switch shows the stored choice and a tap on its row stores the new one. */
@RunWith(RobolectricTestRunner.class)
public class LeftBarSettingFragmentTest {

    @Test
    public void rowTapFlipsAndStoresTheChoice() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        PreferenceUtil2.getInstance().putBoolean("navi_setting_leftbar_key", true);
        activity.getNaviFragmentManager().showFragment(681, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        CompoundButton sw = view.findViewById(R.id.switch_plate_control);
        assertTrue(sw.isChecked());
        view.findViewById(R.id.rl_control_plate).performClick();
        assertFalse(sw.isChecked());
        assertFalse(PreferenceUtil2.getInstance().getBoolean("navi_setting_leftbar_key", true));
    }
}
