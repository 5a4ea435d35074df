package com.baidu.galdera.view;

import static org.junit.Assert.assertTrue;

import android.os.Message;

import com.baidu.carlife.view.VoiceWaveView;
import com.baidu.galdera.GalderaActivity;
import com.baidu.galdera.R;
import com.baidu.galdera.core.CommonParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VrTipsViewTest {

    /** On the main screen's voice bar, a show message wakes the bar's sound wave and a layout update sizes it. */
    @Test
    public void showAndUpdateReachTheVoiceBarsWave() {
        GalderaActivity activity = Robolectric.buildActivity(GalderaActivity.class).setup().get();
        new VrTipsView().init(activity.getmViewWrapper());
        VrTipsView.tipsHandler.handleMessage(Message.obtain(null, CommonParams.MSG_VRTIPS_SHOW));
        VrTipsView.tipsHandler.handleMessage(Message.obtain(null, CommonParams.MSG_UPDATE_TIPS));
        assertTrue(((VoiceWaveView) activity.findViewById(R.id.voice_wave_view)).getVoiceWaveWidth() > 0);
    }
}
