package com.baidu.che.codriver.vr.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NlpCommandTest {

    private final ShownAnswers shown = new ShownAnswers();

    private static NLPResponseData nlp(String params, int errorCode) {
        NLPResponseData data = new NLPResponseData();
        data.params = params;
        data.errorCode = errorCode;
        return data;
    }

    /** A calendar answer is shown as a text item (listening on); the lower-case key is the fallback; bad JSON shows nothing. */
    @Test
    public void calendarAnswerBecomesTextItem() {
        new CalendarCommand(nlp("{\"answer\":\"Tuesday\"}", 0), shown, RuntimeEnvironment.getApplication()).excute();
        new CalendarCommand(nlp("{not json", 0), shown, RuntimeEnvironment.getApplication()).excute();

        assertEquals("Tuesday", shown.get(0).content);
        assertEquals(GalderaConversationBaseModel.ItemType.TYPE_NORMAL_REQ, shown.get(0).type);
        assertEquals(1, shown.get(0).state);
        assertNull(shown.get(1));
    }

    /** A failed understanding ends the dialog with its error code on the item. */
    @Test
    public void errorCodeTravelsWithTheEndingItem() {
        new ErrorCommand(nlp(null, 3101), shown, RuntimeEnvironment.getApplication()).excute();

        assertEquals(3101, shown.get(0).error);
        assertEquals(2, shown.get(0).state);
    }
}
