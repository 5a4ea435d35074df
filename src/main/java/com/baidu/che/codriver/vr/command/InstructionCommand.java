package com.baidu.che.codriver.vr.command;

import com.baidu.che.codriver.protocol.data.nlp.NLPResponseData;

/**
 * A spoken instruction to the assistant itself (its intent says which, e.g. "yes" or "no" to a question it
 * asked), as opposed to a command for a service: the handlers of the chain take it, it does no work itself.
 */
public class InstructionCommand extends BaseVoiceCommand {

    public InstructionCommand(String domain, String intent, String rawText) {
        super(new NLPResponseData(), null, null);
        mRawResultData.domain = domain;
        mRawResultData.intent = intent;
        mRawResultData.rawText = rawText;
    }

    @Override
    protected void parseParam() {
    }

    @Override
    public void excute() {
    }
}
