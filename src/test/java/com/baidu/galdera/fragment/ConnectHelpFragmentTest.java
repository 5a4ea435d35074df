package com.baidu.galdera.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.baidu.che.codriver.util.GalderaSharePreferenceUtil;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Connection help (screen 609): the USB debugging row follows the phone's setting; a stored solution opens 615, a stored car the brand form 613. */
@RunWith(RobolectricTestRunner.class)
public class ConnectHelpFragmentTest {

    @Test
    public void usbRowFollowsTheSettingAndHistoryOpensTheLastSolution() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        Settings.Global.putInt(activity.getContentResolver(), Settings.Global.ADB_ENABLED, 1);
        GalderaSharePreferenceUtil.setString(activity, "connect_history", "Replug the cable");
        activity.getNaviFragmentManager().showFragment(609, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        assertEquals(activity.getString(R.string.connectguide_usb_opened),
                ((TextView) view.findViewById(R.id.goto_setting_info)).getText().toString());
        view.findViewById(R.id.history_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(615, activity.getNaviFragmentManager().getCurrentFragmentType());
    }

    /** With a stored car, the help button opens the brand form (613) filled with that car. */
    @Test
    public void helpWithAStoredCarOpensTheBrandFormFilledIn() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        GalderaSharePreferenceUtil.setString(activity, "brand", "Lakeside");
        GalderaSharePreferenceUtil.setString(activity, "brand_model", "L5");
        activity.getNaviFragmentManager().showFragment(609, null);
        shadowOf(Looper.getMainLooper()).idle();
        activity.getNaviFragmentManager().getCurrentFragment().getView().findViewById(R.id.help_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(613, activity.getNaviFragmentManager().getCurrentFragmentType());
        View form = activity.getNaviFragmentManager().getCurrentFragment().getView();
        assertEquals("Lakeside", ((TextView) form.findViewById(R.id.write_brand)).getText().toString());
        assertEquals("L5", ((TextView) form.findViewById(R.id.write_brandmode)).getText().toString());
    }
}
