package com.baidu.baidunavis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioGroup;

import com.baidu.galdera.R;
import com.baidu.navisdk.comapi.setting.BNSettingManager;
import com.baidu.navisdk.ui.widget.BNMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BNSettingAdditionPageTest {

    /** The phone channel is stored only once confirmed; cancelling puts the saved channel back. */
    @Test
    public void phoneChannelNeedsConfirmation() {
        BNSettingManager.setBluetoothChannelMode(0);
        BNSettingManager.setPrefParkSearch(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BNSettingAdditionPage page = new BNSettingAdditionPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View root = page.getView();
        RadioGroup channels = root.findViewById(R.id.nav_view_bluetooth_selector_rg);

        channels.check(R.id.nav_bluetooth_phone_play);
        BNMessageDialog dialog = (BNMessageDialog) ShadowDialog.getLatestDialog();
        dialog.getSecondBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, BNSettingManager.getBluetoothChannelMode());
        assertEquals(R.id.nav_bluetooth_channel_play, channels.getCheckedRadioButtonId());

        channels.check(R.id.nav_bluetooth_phone_play);
        ((BNMessageDialog) ShadowDialog.getLatestDialog()).getFirstBtn().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, BNSettingManager.getBluetoothChannelMode());
        assertEquals(R.id.nav_bluetooth_phone_play, channels.getCheckedRadioButtonId());

        // the region has no park service (no cloud config): the switch stays off
        root.findViewById(R.id.nav_park_layout).performClick();
        assertFalse(BNSettingManager.getPrefParkSearch());
    }
}
