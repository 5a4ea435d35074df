package com.baidu.navi.teamtrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.baidu.carlife.dcs.VoiceControlPresenter;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TeamTripVoiceTest {

    /** The voice's "join a team" help answer opens the team code page (337) while no car is linked. */
    @Test
    public void joinTeamByVoiceOpensTheCodePage() throws Exception {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        VoiceControlPresenter.getInstance().handleDirective(new JSONObject("{\"header\":{\"namespace\":"
                + "\"ai.dueros.device_interface.extensions.screen_control\",\"name\":\"HelpTts\"},"
                + "\"payload\":{\"helpType\":\"JOIN_TEAM\"}}"), false);
        for (int i = 0; i < 50 && fm.getCurrentFragmentType() != 337; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(337, fm.getCurrentFragmentType());
        assertNotNull(fm.getCurrentFragment().getView().findViewById(com.baidu.galdera.R.id.lkv_verify_board));
    }
}
