package com.baidu.galdera.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.thirdpart.v2x.V2xSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** V2X settings (screen 617): the voice reminder can be set only while a light reminder is on. */
@RunWith(RobolectricTestRunner.class)
public class WitVehicleFragmentTest {

    @Test
    public void voiceSwitchFollowsTheLightReminders() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        V2xSettings.INSTANCE.setTrafficEnabled(true);
        V2xSettings.INSTANCE.setRushRedEnabled(false);
        V2xSettings.INSTANCE.setVoiceSwitchEnabled(true);
        activity.getNaviFragmentManager().showFragment(617, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        CompoundButton voice = view.findViewById(R.id.voice_sb);
        assertTrue(voice.isChecked() && voice.isClickable());
        ((CompoundButton) view.findViewById(R.id.traffic_sb)).setChecked(false);
        assertFalse(V2xSettings.INSTANCE.getTrafficEnabled());
        assertFalse(voice.isChecked() || voice.isClickable());
    }

    @Test
    public void theVoiceReminderIsKeptWhileTheLightRemindersAreOff() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        V2xSettings.INSTANCE.setTrafficEnabled(true);
        V2xSettings.INSTANCE.setRushRedEnabled(false);
        V2xSettings.INSTANCE.setVoiceSwitchEnabled(true);
        activity.getNaviFragmentManager().showFragment(617, null);
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getNaviFragmentManager().getCurrentFragment().getView();

        CompoundButton traffic = view.findViewById(R.id.traffic_sb);
        traffic.setChecked(false);
        traffic.setChecked(true);
        assertTrue(V2xSettings.INSTANCE.getVoiceSwitchEnabled());
        assertTrue(((CompoundButton) view.findViewById(R.id.voice_sb)).isChecked());
    }
}
