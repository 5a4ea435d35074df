package com.baidu.che.codriver.ui.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.baidu.che.codriver.carlife.audio.CarLifeAudioTool;
import com.baidu.che.codriver.ui.model.GalderaConversationBaseModel;
import com.baidu.duer.dcs.util.dispatcher.DialogRequestIdHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VoiceMainControllerTest {

    private static GalderaConversationBaseModel answer(String content, int state) {
        GalderaConversationBaseModel model = new GalderaConversationBaseModel();
        model.content = content;
        model.state = state;
        return model;
    }

    /** An answer that asks back listens again (a new turn); one that ends closes the dialog. */
    @Test
    public void askingAnswerListensAgainAndFinalAnswerCloses() {
        CarLifeAudioTool.getInstance().setTtsTool(null);
        DialogRequestIdHandler ids = DialogRequestIdHandler.getInstance();
        boolean[] closed = {false};

        String turn = ids.getActiveDialogRequestId();
        VoiceMainController.getInstance().onFinish(answer("您要去第几个？", 1), () -> closed[0] = true);
        assertNotEquals(turn, ids.getActiveDialogRequestId());
        assertFalse(closed[0]);

        turn = ids.getActiveDialogRequestId();
        VoiceMainController.getInstance().onFinish(answer("好的", 2), () -> closed[0] = true);
        assertTrue(closed[0]);
        assertEquals(turn, ids.getActiveDialogRequestId());
    }
}
