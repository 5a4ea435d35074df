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

/** Connection help (screen 609): the USB debugging row follows the phone's setting; a stored solution opens 615. */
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
}
