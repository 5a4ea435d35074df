/*
 * Card for an instruction to run at once: it keeps the NLP payload together with the
 * VoiceController passed in, in list display mode.
 */
package com.baidu.che.codriver.ui.card;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;
import com.baidu.che.codriver.vr.VoiceController;

public class NlpInstructionMessage extends BaseMessage {

    public NLPResponseData.Payload payload;
    /**
     * Protected so subclasses can reach the voice controller.
     */
    protected VoiceController vrEngine;

    public NlpInstructionMessage(NLPResponseData.Payload payload, VoiceController vrEngine) {
        super();
        this.vrEngine = vrEngine;
        this.payload = payload;
        type = MessageType.TYPE_NLP_INSTRUCTION;
        displayMode = KIND_1;
    }
}
