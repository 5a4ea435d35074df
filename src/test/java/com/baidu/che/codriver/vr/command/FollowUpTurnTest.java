package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.galdera.GalderaActivity;
import com.baidu.navisdk.comapi.routeplan.BNRoutePlaner;
import com.baidu.navisdk.model.datastruct.LocData;
import com.baidu.navisdk.util.logic.BNLocationManagerProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A command that asks keeps the dialog: the following codriver turn (a choice, a "yes") goes to its merge. */
@RunWith(RobolectricTestRunner.class)
public class FollowUpTurnTest {

    private final ShownAnswers closing = new ShownAnswers.Closing();

    private BaseVoiceCommand say(String domain, String intent, String params) {
        NLPResponseData data = new NLPResponseData();
        data.domain = domain;
        data.intent = intent;
        data.params = params;
        BaseVoiceCommand command = CommandManager.getInstance().createNLPCommand(data, closing,
                RuntimeEnvironment.getApplication());
        command.excute();
        ShadowLooper.idleMainLooper();
        return command;
    }

    /** Two places found: "the second one" asks whether to navigate there, "yes" plans the route to it. */
    @Test
    public void chooseThePlaceThenConfirm() {
        Robolectric.buildActivity(GalderaActivity.class).setup();
        LocData fix = new LocData();
        fix.longitude = 116.40;
        fix.latitude = 39.90;
        BNLocationManagerProxy.getInstance().updateLocation(fix);
        BaseVoiceCommand asking = say("navigate_instruction", "navigate", "{\"poi\":["
                + "{\"name\":\"Park\",\"location\":{\"lat\":39.91,\"lng\":116.41}},"
                + "{\"name\":\"Zoo\",\"location\":{\"lat\":39.95,\"lng\":116.34}}]}");
        assertEquals(1, closing.get(0).state);

        say("codriver", "select", "{\"option\":\"2\"}");
        assertEquals(1, closing.get(1).state);
        assertSame(asking, CommandManager.getInstance().getLastCommand());

        say("codriver", "yes", "{}");
        assertEquals(2, closing.get(2).state);
        assertEquals("Zoo", BNRoutePlaner.getInstance().getRoutePlanModel().getEndNode().getName());
        assertNull(CommandManager.getInstance().getLastCommand());
    }
}
