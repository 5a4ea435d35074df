package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.che.codriver.ui.model.PlaneTicketListModel;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Voice commands run from an understanding result's skill data. */
@RunWith(RobolectricTestRunner.class)
public class TicketCommandTest {

    private final ShownAnswers shown = new ShownAnswers();

    private static NLPResponseData nlp(String result) {
        return new Gson().fromJson("{\"domain\":\"plane\",\"resultList\":[" + result + "]}", NLPResponseData.class);
    }

    /** Flights found: the list card with the skill's words, kept for a following choice; none: ask again. */
    @Test
    public void planeTicketsBecomeTheListCard() {
        PlaneTicketCommond command = new PlaneTicketCommond(nlp("{\"ttsStatus\":{\"tts\":\"2 flights\"},"
                + "\"data\":{\"size\":2,\"planeTicketList\":[{\"flightNo\":\"CA1\"},{\"flightNo\":\"MU2\"}]}}"),
                shown, RuntimeEnvironment.getApplication());
        command.excute();
        new PlaneTicketCommond(nlp("{\"data\":{\"size\":0}}"), shown, RuntimeEnvironment.getApplication()).excute();

        PlaneTicketListModel list = (PlaneTicketListModel) shown.get(0);
        assertEquals("2 flights", list.content);
        assertEquals("MU2", list.getPlaneInfo(1).flightNo);
        assertEquals(1, shown.get(1).state);
        assertTrue(shown.get(1).content.length() > 0);
    }

    /** The car inquiry needs a signed-in account: without one the dialog says so and ends, waiting for no answer. */
    @Test
    public void carInquiryWithoutSignInEnds() {
        CarQuiryCommand command = new CarQuiryCommand(nlp("{\"ttsStatus\":{\"tts\":\"x\"},\"data\":{}}"), shown,
                RuntimeEnvironment.getApplication());
        command.excute();

        assertEquals(2, shown.get(0).state);
        assertNull(CommandManager.getInstance().getLastCommand());
    }
}
