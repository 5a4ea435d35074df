package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navi.fragment.NaviFragmentManager;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.framework.BNContextManager;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** A navigation instruction understood by voice reaches the map once the answer closes. */
@RunWith(RobolectricTestRunner.class)
public class NaviInstructionVoiceTest {

    private final ShownAnswers closing = new ShownAnswers.Closing();

    @After
    public void endGuidance() {
        BNavigator.destory();
    }

    private void say(String intent) {
        NLPResponseData data = new NLPResponseData();
        data.domain = "navigate_instruction";
        data.intent = intent;
        CommandManager.getInstance().createNLPCommand(data, closing, RuntimeEnvironment.getApplication()).excute();
        ShadowLooper.idleMainLooper();
    }

    /** "Navigate" starts guidance on the planned route; "quit" ends it, and with none running asks to start one first. */
    @Test
    public void startAndQuitGuidance() {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        BNContextManager.getInstance().setApplicationContext(RuntimeEnvironment.getApplication());
        assertTrue(BNRoutePlaner.getInstance().setPointsToCalcRoute(new ArrayList<>(Arrays.asList(
                new RoutePlanNode(new GeoPoint(11630000, 3990000), 1, "Home", ""),
                new RoutePlanNode(new GeoPoint(11650000, 3980000), 1, "Office", "")))));
        say("start_navigate"); // from home: the guidance screen opens and guides
        assertTrue(BNavigator.isNaviBegin());

        say("quit");
        assertFalse(BNavigator.isNaviBegin());
        say("quit");
        assertEquals(2, closing.get(1).state);
        assertEquals(1, closing.get(2).state);
    }

    /** "Switch the voice" opens the voice square (581). */
    @Test
    public void switchVoiceOpensTheVoiceSquare() {
        NaviFragmentManager fm = Robolectric.buildActivity(GalderaActivity.class).setup().get().getNaviFragmentManager();
        say(NaviInstructionCommand.INTENT_SWITCH_VOICE);
        assertEquals(581, fm.getCurrentFragmentType());
    }
}
