package com.baidu.galdera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Message;
import android.widget.TextView;

import com.baidu.carlife.view.VoiceWaveView;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VrTipsViewTest {

    /** On the main screen's voice bar, a show message wakes the bar's sound wave, a layout update sizes it, and
     *  what was heard shows in the bar's text. */
    @Test
    public void showAndUpdateReachTheVoiceBarsWaveAndText() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        VrTipsView tips = new VrTipsView();
        tips.init(activity.getmViewWrapper());
        VrTipsView.tipsHandler.handleMessage(Message.obtain(null, CommonParams.MSG_VRTIPS_SHOW));
        VrTipsView.tipsHandler.handleMessage(Message.obtain(null, CommonParams.MSG_UPDATE_TIPS));
        assertTrue(((VoiceWaveView) activity.findViewById(R.id.voice_wave_view)).getVoiceWaveWidth() > 0);
        tips.setTempResult("Navigate home");
        ShadowLooper.idleMainLooper();
        assertEquals("Navigate home", ((TextView) activity.findViewById(R.id.dcs_dialog_vr_text)).getText().toString());
    }
}
