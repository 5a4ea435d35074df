package com.baidu.carlife.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.carlife.R;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.module.routepreference.BNPreferenceControllerV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Navigation settings (screen 556): a stored plate keeps the plate limit on, a chosen route preference keeps its bit, the day/night choice is stored. */
@RunWith(RobolectricTestRunner.class)
public class SettingNaviFragmentTest {

    @Test
    public void preferenceKeepsPlateLimitAndNightIsStored() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        BNSettingManager.setCarPlateToLocal(activity, "京A12345");
        BNPreferenceControllerV2.getInstance().setSinglePreferValue(1 | 0x20);
        activity.getNaviFragmentManager().showFragment(556, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        assertEquals("京A12345", ((TextView) view.findViewById(R.id.tv_plate_number)).getText().toString());
        TextView noToll = view.findViewById(R.id.tv_preference_03);
        assertEquals(activity.getString(R.string.route_notoll), noToll.getText().toString());
        assertTrue(view.findViewById(R.id.tv_preference_01).isSelected());
        noToll.performClick();
        assertEquals(8 | 0x20, BNPreferenceControllerV2.getInstance().getSinglePreferValue());
        assertTrue(noToll.isSelected());
        assertFalse(view.findViewById(R.id.tv_preference_01).isSelected());

        view.findViewById(R.id.tv_daystyle_night).performClick();
        assertEquals(3, BNSettingManager.getNaviDayAndNightMode());
    }
}
