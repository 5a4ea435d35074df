package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.navisdk.R;
import com.baidu.navisdk.framework.BNContextManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RGMMTrafficLightViewTest {
    private static Bundle light(int state, int seconds, boolean countDown) {
        Bundle b = new Bundle();
        b.putInt(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_SCENE, RGMMTrafficLightView.SCENE_TRAFFIC_LIGHT_COUNT_DOWN);
        b.putInt(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_LIGHT_STATE, state);
        b.putInt(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_REMAINSECONDS, seconds);
        b.putBoolean(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_SWITCH_COUNT_DOWN, countDown);
        return b;
    }

    private Context c;
    private TextView seconds;
    private TextView desc;
    private RGMMTrafficLightView view;

    @Before
    public void buildTheLightPanel() {
        c = RuntimeEnvironment.getApplication();
        BNContextManager.getInstance().setApplicationContext(c);
        RelativeLayout guideRoot = new RelativeLayout(c);
        RelativeLayout root = new RelativeLayout(c);
        root.setId(R.id.bnav_rg_traffic_light_root_view);
        LinearLayout panel = new LinearLayout(c);
        panel.setId(R.id.ll_traffic_light_panel);
        ImageView bg = new ImageView(c);
        bg.setId(R.id.iv_traffic_light_bg);
        ImageView turn = new ImageView(c);
        turn.setId(R.id.iv_traffic_light_turn_type);
        seconds = new TextView(c);
        seconds.setId(R.id.tv_traffic_light_remain_seconds);
        desc = new TextView(c);
        desc.setId(R.id.tv_traffic_light_desc);
        panel.addView(bg);
        panel.addView(turn);
        panel.addView(seconds, new LinearLayout.LayoutParams(-2, -2));
        panel.addView(desc, new LinearLayout.LayoutParams(-2, -2));
        root.addView(panel, new RelativeLayout.LayoutParams(-2, -2));
        guideRoot.addView(root, new RelativeLayout.LayoutParams(-2, -2));
        view = new RGMMTrafficLightView(c, guideRoot, null);
    }

    @Test
    public void countdownIsPaddedAndColouredByLightYellowOrSwitchedOffShowsDashes() {
        view.show(light(RGMMTrafficLightView.LIGHT_STATE_RED, 7, true));
        assertEquals("07", seconds.getText().toString());
        assertEquals(c.getResources().getColor(R.color.bnav_traffic_light_tv_red), seconds.getCurrentTextColor());
        view.show(light(RGMMTrafficLightView.LIGHT_STATE_GREEN, 12, true));
        assertEquals("12", seconds.getText().toString());
        view.show(light(RGMMTrafficLightView.LIGHT_STATE_YELLOW, 5, true));
        assertEquals("- -", seconds.getText().toString());
        view.show(light(RGMMTrafficLightView.LIGHT_STATE_GREEN, 30, false));
        assertEquals("- -", seconds.getText().toString());
        view.hide();
        assertEquals(false, view.isVisibility());
    }

    @Test
    public void greenWaveKeepsTheSecondsCloseAndSetsTheAdviceApart() {
        Bundle wave = light(RGMMTrafficLightView.LIGHT_STATE_GREEN, 9, true);
        wave.putInt(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_SCENE, RGMMTrafficLightView.SCENE_TRAFFIC_LIGHT_GREEN_WAVE);
        wave.putString(RGMMTrafficLightView.TRAFFIC_LIGHT_BUNDLE_KEY_DESC, "keep 40 km/h");
        view.show(wave);
        assertEquals("09", seconds.getText().toString());
        assertEquals((int) c.getResources().getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_small),
                ((LinearLayout.LayoutParams) seconds.getLayoutParams()).leftMargin);
        assertEquals((int) c.getResources().getDimension(R.dimen.nsdk_rg_traffic_light_tv_margin_large),
                ((LinearLayout.LayoutParams) desc.getLayoutParams()).leftMargin);
    }
}
